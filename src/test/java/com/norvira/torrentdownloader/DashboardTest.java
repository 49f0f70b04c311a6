package com.norvira.torrentdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.customviews.AnalyticsLogger;
import com.norvira.torrentdownloader.services.TorrentTaskService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTestBase {
    /**
     * A 40-character lowercase hex string, the form of an info hash that the link dialog also
     * accepts bare.
     */
    private static final String HASH = "0123456789abcdef0123456789abcdef01234567";

    /**
     * Resolves the manifest's launch intent for the package and runs the full lifecycle, so
     * launch-time dialogs and loads start just as they would for a user.
     */
    static Dashboard launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvira.torrentdownloader");
        return Robolectric.buildActivity(Dashboard.class, launch).setup().get();
    }

    @Test
    public void homeScreenOpensThroughManifestAndApplication() {
        // The manifest's application class must be MainApplication, and its launcher must resolve
        // to Dashboard.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvira.torrentdownloader");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(Dashboard.class.getName(), info.activityInfo.name);
        assertNotNull(launch().findViewById(R.id.et_search));
    }

    @Test
    public void suggestionsComeFromTheServiceAndSubmitTheSearch() throws Exception {
        Dashboard dashboard = launch();
        // Typing triggers a suggestion request whose adapter is set only when the reply arrives,
        // hence the wait before reading it.
        dashboard.searchInput.setText("ub");
        idleUntil(() -> dashboard.suggestionAdapter != null);
        assertEquals("ubuntu", dashboard.suggestionAdapter.getItem(0));
        assertEquals(3, dashboard.suggestionAdapter.getCount());
        // Each keystroke reuses one request queue and its dispatcher threads.
        long dispatchers = dispatcherThreads();
        dashboard.searchInput.setText("u");
        dashboard.searchInput.setText("ubu");
        assertEquals(dispatchers, dispatcherThreads());
        dashboard.searchInput.setText("ubuntu server");
        // The search action starts SearchResultActivity with the query in the "name" extra and
        // then empties the field.
        dashboard.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ubuntu server", next.getStringExtra("name"));
        assertEquals("", dashboard.searchInput.getText().toString());
    }

    /**
     * Counts live threads that are volley NetworkDispatcher instances.
     */
    private static long dispatcherThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void emptySearchShowsError() throws Exception {
        Dashboard dashboard = launch();
        // Submitting an empty field sets an error on the input and starts nothing.
        dashboard.submitSearch();
        assertNotNull(dashboard.searchInput.getError());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * The dialog may appear only after posted work runs, so this waits until the most recent
     * dialog is an AlertDialog.
     */
    private static AlertDialog openLinkDialog(Dashboard dashboard) throws Exception {
        dashboard.findViewById(R.id.add_link_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Uses a fresh Dashboard for every link and returns the started activity, or null when the
     * link was refused.
     */
    private static Intent submitLink(String link) throws Exception {
        Dashboard dashboard = launch();
        AlertDialog dialog = openLinkDialog(dashboard);
        ((TextInputEditText) dialog.findViewById(R.id.text_input_dialog)).setText(link);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void addLinkOpensAddScreenForEachLinkKind() throws Exception {
        Intent magnet = submitLink("magnet:?xt=urn:btih:" + HASH);
        assertEquals(AddTorrentActivity.class.getName(), magnet.getComponent().getClassName());
        assertEquals(Uri.parse("magnet:?xt=urn:btih:" + HASH), magnet.getParcelableExtra("uri"));
        // A bare 40-hex hash is wrapped into a magnet link before being passed on.
        assertEquals(Uri.parse("magnet:?xt=urn:btih:" + HASH), submitLink(HASH).getParcelableExtra("uri"));
        // Leading spaces are trimmed and the inner space is encoded as %20 in the URI handed to
        // the add screen.
        assertEquals(Uri.parse("http://127.0.0.1:18765/files/a%20b.torrent"),
                submitLink(" http://127.0.0.1:18765/files/a b.torrent").getParcelableExtra("uri"));
        // Text that is neither a magnet link, a hash nor a torrent URL starts no activity.
        assertNull(submitLink("just some words"));
    }

    @Test
    public void emptyLinkKeepsDialogOpenWithError() throws Exception {
        Dashboard dashboard = launch();
        AlertDialog dialog = openLinkDialog(dashboard);
        // An empty link sets the error on the surrounding TextInputLayout and keeps the dialog
        // open for another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextInputLayout layout = dialog.findViewById(R.id.layout_text_input_dialog);
        assertEquals(dashboard.getString(R.string.error_empty_link), layout.getError().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void clipboardLinkPrefillsTheField() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A magnet link on the clipboard must be copied into the dialog's field when it opens.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "magnet:?xt=urn:btih:" + HASH));
        AlertDialog dialog = openLinkDialog(launch());
        assertEquals("magnet:?xt=urn:btih:" + HASH, ((TextInputEditText) dialog.findViewById(R.id.text_input_dialog)).getText().toString());
    }

    @Test
    public void addedTorrentGoesToTheService() {
        Dashboard dashboard = launch();
        TorrentInfo info = new TorrentInfo();
        info.sha1Hash = HASH;
        // The add screen hands over its result as a sticky event; onActivityResult with RESULT_OK
        // picks it up, sends it to the service under "add_torrent_params", and must clear it.
        AddTorrentActivity.postStickyEvent(info);
        dashboard.onActivityResult(1, Activity.RESULT_OK, null);
        Intent service = shadowOf(dashboard).getNextStartedService();
        assertEquals(TorrentTaskService.ACTION_ADD_TORRENT, service.getAction());
        assertEquals(HASH, ((TorrentInfo) service.getParcelableExtra("add_torrent_params")).sha1Hash);
        assertNull(AddTorrentActivity.getStickyEvent());
    }

    @Test
    public void linkRules() {
        // isTorrentUrl matches ".torrent" case-insensitively even before a query string, and only
        // for http or https; ftp is refused.
        assertTrue(DimensUtils.isTorrentUrl("https://x.org/a.TORRENT?x=1"));
        assertFalse(DimensUtils.isTorrentUrl("https://x.org/a.html"));
        assertFalse(DimensUtils.isTorrentUrl("ftp://x.org/a.torrent"));
        // A 32-character hash is wrapped as is, while the 41-character hex string is rejected and
        // yields null.
        assertEquals("magnet:?xt=urn:btih:ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", DimensUtils.toMagnetLink("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"));
        assertNull(DimensUtils.toMagnetLink(HASH + "0"));
        // With an empty clipboard getClipboardText returns null.
        assertNull(DimensUtils.getClipboardText(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void moreAppsListFromTheServiceOpensAppPage() throws Exception {
        Dashboard dashboard = launch();
        View card = dashboard.findViewById(R.id.moreAppsCard);
        // The card turns visible only once the app list has loaded from the server; the list holds
        // two entries.
        idleUntil(() -> card.getVisibility() == View.VISIBLE);
        RecyclerView recycler = dashboard.findViewById(R.id.recyclerMoreapp);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its row views so a row's image can be
        // clicked.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 300);
        recycler.getChildAt(0).findViewById(R.id.appImg).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videoplayer", open.getDataString());
        // Opening an app's store page must leave the home screen running.
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void copyrightNoticeUntilNotShowAgain() {
        launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((CheckBox) notice.findViewById(R.id.CheckBox)).setChecked(true);
        notice.findViewById(R.id.ok).performClick();
        assertFalse(notice.isShowing());
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareRateDeveloperAndStorePages() {
        Dashboard dashboard = launch();
        // Share goes through a chooser wrapping a text that ends with the app's package id.
        dashboard.findViewById(R.id.share).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.norvira.torrentdownloader"));
        dashboard.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.norvira.torrentdownloader", shadowOf(dashboard).getNextStartedActivity().getDataString());
        // The developer-page button builds its store search from the current company name, so it
        // is set first.
        MainApplication.setCompanyName("Norvira");
        dashboard.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=pub:Norvira", shadowOf(dashboard).getNextStartedActivity().getDataString());
        // A package name in notificationId makes the next launch open that app's store page
        // straight away and then reset the field to an empty string.
        AnalyticsLogger.notificationId = "com.example.other";
        Dashboard second = launch();
        assertEquals("market://details?id=com.example.other", shadowOf(second).getNextStartedActivity().getDataString());
        assertEquals("", AnalyticsLogger.notificationId);
    }

    @Test
    public void adsNeverFillAndDownloadsOpensMainActivity() {
        Dashboard dashboard = launch();
        // Neither ad button may fill the banner: its container stays GONE and a failed-load event
        // must appear in the analytics log.
        dashboard.findViewById(R.id.btnAds).performClick();
        dashboard.findViewById(R.id.adsAnimationView).performClick();
        assertEquals(View.GONE, dashboard.findViewById(R.id.native_banner_ad_container).getVisibility());
        assertTrue(MainApplication.analytics.events.stream().anyMatch(e -> e.first.equals("maxInterstitial_ad_failed_to_load")));
        // The downloads button opens MainActivity.
        dashboard.findViewById(R.id.downloads).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
