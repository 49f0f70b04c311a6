/*
 * Exercises the add-torrent flow end to end under Robolectric: opening the add screen from a
 * magnet link, a local .torrent file, an http URL served by the local test server and a broken
 * file, then adding through the background service. The helpers build the activity, wait for its
 * fragment to finish parsing, and create a small three-file torrent on disk. A successful add
 * leaves a TorrentInfo behind as a sticky event that the tests read back, and the service keeps a
 * static torrent registry that the last test empties.
 */
package com.norvira.torrentdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.config.SearchConfig;
import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.filetree.TorrentFile;
import com.norvira.torrentdownloader.fragments.AddTorrentFragment;
import com.norvira.torrentdownloader.services.TorrentTaskService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTorrentTest extends AppTestBase {
    /**
     * Runs the full activity lifecycle, then polls the main looper until the fragment has parsed
     * info or the error view is shown; it returns in both cases, so callers decide success by
     * checking getInfo for null.
     */
    static AddTorrentActivity open(Intent intent) throws Exception {
        AddTorrentActivity activity = Robolectric.buildActivity(AddTorrentActivity.class, intent).setup().get();
        AddTorrentFragment fragment = fragment(activity);
        idleUntil(() -> fragment.getInfo() != null
                || activity.findViewById(R.id.torrent_error).getVisibility() == View.VISIBLE);
        return activity;
    }

    static AddTorrentFragment fragment(AddTorrentActivity activity) {
        return (AddTorrentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.add_torrent_fragmentContainer);
    }

    /** A folder "album" with two files in a sub-folder and one at its top, as a .torrent. */
    static File torrentFile() throws Exception {
        File dir = Files.createTempDirectory("create").toFile();
        File album = new File(dir, "album");
        new File(album, "cd1").mkdirs();
        Files.write(new File(album, "cd1/a.txt").toPath(), "aaaa".getBytes());
        Files.write(new File(album, "cd1/b.txt").toPath(), "bb".getBytes());
        Files.write(new File(album, "notes.txt").toPath(), "n".getBytes());
        // The three files hold 4 + 2 + 1 = 7 bytes, far under the 16384-byte piece length, so the
        // whole album fits in a single piece.
        TorrentInfo info = TorrentInfo.create(album, Arrays.asList("http://tracker/announce"), 16384);
        File file = new File(dir, "album.torrent");
        // Only torrentData, the encoded bytes produced by create, goes to disk; the TorrentInfo
        // object itself is discarded.
        Files.write(file.toPath(), info.torrentData);
        return file;
    }

    @Test
    public void magnetLink() throws Exception {
        // The manifest must route ACTION_VIEW intents with a magnet URI to AddTorrentActivity; the
        // resolver lookup proves that without launching anything.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:AEBAGBAFAYDQQCIKBMGA2DQPCAIREEYU"));
        assertEquals(AddTorrentActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // The URI travels in the "uri" extra; dn must come out with "+" turned into a space, and
        // each tr must be percent-decoded and kept in order.
        AddTorrentActivity activity = open(new Intent().putExtra("uri",
                Uri.parse("magnet:?xt=urn:btih:AEBAGBAFAYDQQCIKBMGA2DQPCAIREEYU&dn=My+File&tr=udp%3A%2F%2Ft1&tr=udp%3A%2F%2Ft2")));
        TorrentInfo info = fragment(activity).getInfo();
        // The 32-character info hash in the link has to be turned into the 40-character lowercase
        // hex form asserted here.
        assertEquals("0102030405060708090a0b0c0d0e0f1011121314", info.sha1Hash);
        assertEquals("My File", info.name);
        assertEquals(Arrays.asList("udp://t1", "udp://t2"), info.trackers);
        // Once parsing is done the progress spinner fragment must be gone.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("spinner_progress"));
    }

    @Test
    public void torrentFileTreeAndChosenFiles() throws Exception {
        AddTorrentActivity activity = open(new Intent().putExtra("uri", Uri.fromFile(torrentFile())));
        AddTorrentFragment fragment = fragment(activity);
        TorrentInfo info = fragment.getInfo();
        assertEquals("album", info.name);
        // Paths keep the top folder as prefix, and fileSizes follow the same order as filePaths:
        // 4, 2 and 1 bytes.
        assertEquals(Arrays.asList("album/cd1/a.txt", "album/cd1/b.txt", "album/notes.txt"), info.filePaths);
        assertArrayEquals(new long[]{4, 2, 1}, info.fileSizes);
        assertEquals(Arrays.asList("http://tracker/announce"), info.trackers);
        // At the root, entry 0 is the album folder; inside it, entry 0 is the way back up, which
        // is why cd1 sits at index 1.
        TorrentFile album = fragment.getCurrentDir().listing().get(0);
        fragment.onItemClick(0, album);
        TorrentFile cd1 = fragment.getCurrentDir().listing().get(1);
        assertEquals("cd1", cd1.getName());
        // A folder's size is the sum of its files: 4 + 2 = 6.
        assertEquals(6, cd1.getSize());
        // Tapping cd1 and at once its check box: the row has no position until the next layout.
        RecyclerView files = activity.findViewById(R.id.file_list);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.getChildAt(1).performClick();
        files.getChildAt(1).findViewById(R.id.file_selected).performClick();
        // The check-box click on the row that had no position yet must be ignored, so cd1 is still
        // NORMAL.
        assertEquals(TorrentFile.FilePriority.Level.NORMAL, cd1.getPriority().getLevel());
        fragment.onItemClick(1, cd1);
        // Inside cd1 the listing holds the parent entry plus a.txt and b.txt, so index 2 is b.txt.
        assertEquals(3, fragment.getCurrentDir().listing().size());
        TorrentFile b = fragment.getCurrentDir().listing().get(2);
        fragment.onSelectionChanged(b, false);
        // With a.txt still selected and b.txt cleared, the folder reports MIXED.
        assertEquals(TorrentFile.FilePriority.Level.MIXED, cd1.getPriority().getLevel());
        // Entry 0 inside cd1 is the parent entry, so clicking it returns to the album folder.
        fragment.onItemClick(0, fragment.getCurrentDir().listing().get(0));
        assertEquals(album, fragment.getCurrentDir());
        activity.findViewById(R.id.add_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        TorrentInfo added = AddTorrentActivity.getStickyEvent();
        // The flags follow filePaths order: a.txt and notes.txt kept, b.txt dropped, so the total
        // is 4 + 1 = 5 bytes.
        assertArrayEquals(new boolean[]{true, false, true}, added.selected);
        assertEquals(5, added.getTotalSize());
        assertTrue(added.savePath.endsWith("downloads"));
    }

    @Test
    public void torrentUrlFromTheSite() throws Exception {
        // Scrapes the first 40-hex info hash from the local server's search page so the .torrent
        // URL below is one the server actually serves.
        Matcher m = Pattern.compile("btih:([0-9a-f]{40})").matcher(MainApplication.fetchUrl(SearchConfig.baseUrl + "/s/?q=debian"));
        assertTrue(m.find());
        // Unlike the other tests, the URI arrives as the intent's data with ACTION_VIEW rather
        // than as the "uri" extra.
        AddTorrentActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1:18765/files/" + m.group(1) + ".torrent")));
        TorrentInfo info = fragment(activity).getInfo();
        assertEquals(m.group(1), info.sha1Hash);
        assertEquals("Debian 12 netinst", info.name);
        activity.findViewById(R.id.add_button).performClick();
        // Opened from a VIEW intent, adding starts MainActivity with the add action instead of
        // only returning a result, and the sticky event is still left for it.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("com.norvira.torrentdownloader.AddTorrentActivity.ACTION_ADD_TORRENT", main.getAction());
        assertNotNull(AddTorrentActivity.getStickyEvent());
    }

    @Test
    public void brokenTorrentAddsNothing() throws Exception {
        File bad = File.createTempFile("bad", ".torrent");
        // A bencoded dictionary whose "info" value is an integer rather than a dictionary, so
        // parsing must fail and getInfo stays null.
        Files.write(bad.toPath(), "d4:infoi3ee".getBytes());
        AddTorrentActivity activity = open(new Intent().putExtra("uri", Uri.fromFile(bad)));
        assertNull(fragment(activity).getInfo());
        // With nothing parsed the add button does nothing, and the screen stays open until back
        // cancels it.
        activity.findViewById(R.id.add_button).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(AddTorrentActivity.getStickyEvent());
    }

    @Test
    public void serviceAddsSavesAndShutsDown() throws Exception {
        TorrentInfo info = TorrentInfo.fromTorrentData(Files.readAllBytes(torrentFile().toPath()), "file");
        Intent add = new Intent(TorrentTaskService.ACTION_ADD_TORRENT)
                .putExtra("add_torrent_params", info).putExtra("save_torrnet_file", true);
        // Creates the service and delivers the add intent as start id 1, so the torrent is
        // registered and its file saved before the asserts run.
        ServiceController<TorrentTaskService> controller = Robolectric.buildService(TorrentTaskService.class, add).create().startCommand(0, 1);
        assertEquals("album", TorrentTaskService.getTorrent(info.sha1Hash).name);
        // The saved copy is named after the torrent's name and must be byte-for-byte the original
        // data.
        File saved = new File(TorrentTaskService.torrentsDir(controller.get()), "album.torrent");
        assertArrayEquals(info.torrentData, Files.readAllBytes(saved.toPath()));
        // The shutdown intent is start id 2; the service must stop itself in response.
        controller.withIntent(new Intent(TorrentTaskService.ACTION_SHUTDOWN)).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // The registry read through getTorrent is static, so it is emptied here to keep the album
        // from leaking into later tests.
        TorrentTaskService.clearTorrents();
    }
}
