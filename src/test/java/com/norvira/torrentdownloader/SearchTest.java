/*
 * Robolectric tests of the search flow. SearchResultActivity loads results for a name into the
 * static ResultAdapter.results list, and tapping a row hands its link to MainActivity. search
 * idles until the screen either has an adapter, shows its empty text or finishes.
 * SearchConfig.baseUrl and searchType are static and some tests change them, so the After hook
 * resets them. baseUrl goes back to the value read when the test instance was built, and
 * searchType goes back to 1. The tests also cover VideoLinkTask's movie lookup and the older
 * search screen.
 */
package com.norvira.torrentdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.config.SearchConfig;
import com.norvira.torrentdownloader.config.TorrentResult;
import com.norvira.torrentdownloader.config.VideoLinkTask;
import com.norvira.torrentdownloader.results.ResultAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTestBase {
    /**
     * Read when the test instance is created, before the test body changes it.
     */
    private final String base = SearchConfig.baseUrl;

    @After
    public void restoreConfig() {
        SearchConfig.baseUrl = base;
        SearchConfig.searchType = 1;
    }

    static SearchResultActivity search(String name) throws Exception {
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("name", name)).setup().get();
        // Any of three states ends the wait: results bound to an adapter, the no-results text
        // shown, or the activity finishing after falling back to the browser.
        idleUntil(() -> activity.adapter != null || activity.noDataText.getVisibility() == View.VISIBLE
                || activity.isFinishing());
        return activity;
    }

    @Test
    public void resultsAreParsedRowByRowWithMovieInfo() throws Exception {
        SearchResultActivity activity = search("big buck");
        // Rating and image arrive after the row itself, so the test waits again until the rating
        // is set.
        idleUntil(() -> ResultAdapter.results.get(0).ratingText != null);
        TorrentResult r = ResultAdapter.results.get(0);
        assertEquals(1, ResultAdapter.results.size());
        assertEquals("Big Buck Bunny 1080p", r.title);
        assertEquals("Video", r.category);
        assertEquals("Movies", r.subcategory);
        assertEquals("03-01 2024", r.uploadDate);
        assertEquals("1.0 MiB", r.size);
        assertEquals("blender", r.uploader);
        assertEquals(120, r.seeders);
        assertEquals(15, r.leechers);
        assertTrue(r.isVip);
        assertTrue(r.torrentUrl.startsWith("magnet:?xt=urn:btih:"));
        assertEquals("6.4", r.ratingText);
        assertTrue(r.imageUrl.endsWith("/images/bbb.png"));
        RecyclerView list = activity.findViewById(R.id.rcResult);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Big Buck Bunny 1080p", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText());
        // A result parsed after the list is shown is reported at its own index.
        List<Integer> inserted = new ArrayList<>();
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        // Appending a second row and calling updateResults must report an insertion at index 1,
        // the new row's position, rather than rebinding from 0.
        ResultAdapter.results.add(r);
        activity.updateResults();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1), inserted);
    }

    @Test
    public void parserRules() throws Exception {
        search("720p");
        TorrentResult sintel = ResultAdapter.results.get(0);
        assertEquals(0, sintel.leechers);
        assertTrue(sintel.isTrusted);
        search("debian");
        // The debian result matches no movie, so it has no image.
        assertNull(ResultAdapter.results.get(0).imageUrl);
        // "&" and "#" are sent as part of the text, not as URL syntax.
        search("c# & .net");
        assertEquals(1, ResultAdapter.results.size());
        assertEquals("C# & .NET Course", ResultAdapter.results.get(0).title);
        // No matches shows the no-results text and leaves the shared list empty.
        SearchResultActivity none = search("no such thing");
        assertEquals(View.VISIBLE, none.noDataText.getVisibility());
        assertTrue(ResultAdapter.results.isEmpty());
    }

    @Test
    public void unreachableSiteFallsBackToBrowser() throws Exception {
        // Nothing accepts connections on port 1 of the local host, so the search opens the site in
        // a browser with the query in its URL and finishes.
        SearchConfig.baseUrl = "http://127.0.0.1:1";
        SearchResultActivity activity = search("ubuntu");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("ubuntu"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownMovieLeavesFieldsUnset() {
        TorrentResult result = new TorrentResult();
        result.title = "Unknown Film";
        // run is called directly on this thread; a title it cannot match leaves both the image and
        // the rating null.
        new VideoLinkTask(result).run();
        assertNull(result.imageUrl);
        assertNull(result.ratingText);
    }

    private static Intent tapFirst(SearchResultActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rcResult);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // A tap ends either in a started activity or in a toast; when only a toast appears the
        // method returns null.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingAResultOpensDownloadsWithItsMagnet() throws Exception {
        SearchResultActivity activity = search("ubuntu");
        Intent open = tapFirst(activity);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        String magnet = open.getStringExtra("result");
        assertEquals(ResultAdapter.results.get(0).torrentUrl, magnet);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The magnet is also copied to the clipboard as plain text.
        assertEquals(magnet, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tappingAResultReadsTheDownloadLinkFromItsPage() throws Exception {
        // Type 0 makes a tap read the link from the result's page instead of passing the magnet
        // on.
        SearchConfig.searchType = 0;
        SearchResultActivity activity = search("ubuntu");
        Intent open = tapFirst(activity);
        // The hash is characters 20 to 59 of the magnet, right after the 20-character
        // magnet:?xt=urn:btih: prefix; the opened link is a .torrent file named by that hash.
        String hash = ResultAdapter.results.get(0).torrentUrl.substring(20, 60);
        assertTrue(open.getStringExtra("result").endsWith("/files/" + hash + ".torrent"));
        // With a hash that yields no link, no activity starts and a toast asks for another result.
        ResultAdapter.results.get(0).torrentUrl = "magnet:?xt=urn:btih:" + "0".repeat(40);
        assertNull(tapFirst(activity));
        assertEquals("No Valid Link Found. Please Try Another Result", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldSearchScreen() {
        SearchActivityOld activity = Robolectric.buildActivity(SearchActivityOld.class).setup().get();
        // An empty query sets an error on the static search field and starts nothing.
        activity.findViewById(R.id.btnSearch).performClick();
        assertNotNull(SearchActivityOld.searchInput.getError());
        SearchActivityOld.searchInput.setText("sintel");
        activity.findViewById(R.id.btnSearch).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sintel", next.getStringExtra("name"));
        // Searching leaves the old screen open; only the back image finishes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
