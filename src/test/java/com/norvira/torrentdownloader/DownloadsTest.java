/*
 * Robolectric tests that drive the download screens: the main list, the detail screen and the
 * create-torrent screen. They check which activities and services each screen starts and what ends
 * up stored in TorrentTaskService. Torrents enter the service's static store through addAlbum, and
 * the After hook empties that store between tests. Most tests build MainActivity through main and
 * lay out its list with laidOut so rows exist as children. They then click rows or buttons and
 * read the recorded intents back from the Robolectric shadow. Started activities are only
 * recorded, so tests build them separately where their own behaviour matters.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.filetree.TorrentFile;
import com.norvira.torrentdownloader.fragments.DetailTorrentFragment;
import com.norvira.torrentdownloader.fragments.MainFragment;
import com.norvira.torrentdownloader.services.TorrentTaskService;
import com.norvira.torrentdownloader.settings.SettingsManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadsTest extends AppTestBase {
    @After
    public void clearService() {
        // The store is reached through static calls and outlives a single test, so it is emptied
        // after each one; otherwise an album added in one test would still be listed in the next.
        TorrentTaskService.clearTorrents();
    }

    /** The album torrent, saved where its first file already lies half downloaded. */
    static TorrentInfo addAlbum() throws Exception {
        // Parses the same .torrent file AddTorrentTest reads, so its hash, name and file list
        // match what that test expects.
        TorrentInfo info = TorrentInfo.fromTorrentData(Files.readAllBytes(AddTorrentTest.torrentFile().toPath()), "file");
        // A fresh temporary directory per call, so partial files written by one test never show up
        // in another.
        info.savePath = Files.createTempDirectory("save").toString();
        new File(info.savePath, "album/cd1").mkdirs();
        // Two bytes on disk for the first file; the detail test expects that file's row to report
        // (50%) from this partial copy.
        Files.write(new File(info.savePath, "album/cd1/a.txt").toPath(), "aa".getBytes());
        TorrentTaskService.putTorrent(info);
        return info;
    }

    static MainActivity main(Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its fragment and
        // views exist when it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MainFragment fragment(MainActivity activity) {
        return activity.mainFragment;
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A measure with zero specs (unspecified) and then a fixed 1000 by 1000 layout makes the
        // RecyclerView bind and attach its rows; without it getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void listOpensDetailsAndAsksForPermission() throws Exception {
        TorrentInfo info = addAlbum();
        MainActivity activity = main(new Intent());
        // The shadow keeps separate queues for started activities and services: with a plain
        // intent the main screen starts RequestPermissions and also starts the service.
        assertEquals(RequestPermissions.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TorrentTaskService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        RecyclerView list = laidOut(activity.findViewById(R.id.main_torrent_list));
        assertEquals("album", ((TextView) list.getChildAt(0).findViewById(R.id.torrent_item_name)).getText());
        // On the default narrow screen a row click starts DetailTorrentActivity with the torrent's
        // hash as torrent_id, and the main fragment holds no embedded detail fragment.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailTorrentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(info.sha1Hash, detail.getStringExtra("torrent_id"));
        assertNull(fragment(activity).getDetailFragment());
        // Built on its own because the start above was only recorded; on setup it asks for
        // write-external-storage.
        RequestPermissions permissions = Robolectric.buildActivity(RequestPermissions.class).setup().get();
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);
        // Even a result with empty permission and grant arrays finishes the screen.
        permissions.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(permissions.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    public void wideScreenShowsDetailsBesideTheList() throws Exception {
        TorrentInfo info = addAlbum();
        MainActivity activity = main(new Intent());
        // At 800dp wide the same click shows a DetailTorrentFragment inside MainActivity instead
        // of starting a separate activity.
        laidOut(activity.findViewById(R.id.main_torrent_list)).getChildAt(0).performClick();
        DetailTorrentFragment detail = fragment(activity).getDetailFragment();
        assertEquals(info.sha1Hash, detail.getTorrentId());
        // A value change followed by onDetailChanged writes the edit through to the stored
        // torrent, here its name.
        activity.onDetailValueChanged("renamed");
        activity.onDetailChanged();
        assertEquals("renamed", TorrentTaskService.getTorrent(info.sha1Hash).name);
        // At this width a DetailTorrentActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(DetailTorrentActivity.class).setup().get().isFinishing());
    }

    @Test
    public void resultLinkAndAddActionAddTorrents() throws Exception {
        // The result extra (the route a tapped search result takes) makes the main screen open
        // AddTorrentActivity with the link as a Uri.
        MainActivity activity = main(new Intent().putExtra("result", "magnet:?xt=urn:btih:" + "a".repeat(40)));
        Intent add = shadowOf(activity).getNextStartedActivity();
        // The permission screen may be queued ahead of the add screen, so it is skipped when
        // present.
        if (add.getComponent().getClassName().equals(RequestPermissions.class.getName())) {
            add = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AddTorrentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(Uri.parse("magnet:?xt=urn:btih:" + "a".repeat(40)), add.getParcelableExtra("uri"));
        // After setup the activity's intent no longer carries the extra.
        assertFalse(activity.getIntent().hasExtra("result"));
        TorrentInfo info = TorrentInfo.fromMagnet("magnet:?xt=urn:btih:" + "a".repeat(40));
        // AddTorrentActivity hands the torrent over through a sticky event; the fragment stores it
        // when request code 1 returns RESULT_OK.
        AddTorrentActivity.postStickyEvent(info);
        fragment(activity).onActivityResult(1, Activity.RESULT_OK, null);
        assertNotNull(TorrentTaskService.getTorrent(info.sha1Hash));
        // Emptied so the next path has to add the torrent by itself.
        TorrentTaskService.clearTorrents();
        AddTorrentActivity.postStickyEvent(info);
        // Launching with the add-torrent action also takes the sticky event and stores the
        // torrent, with no result callback involved.
        main(new Intent("com.norvira.torrentdownloader.AddTorrentActivity.ACTION_ADD_TORRENT"));
        assertNotNull(TorrentTaskService.getTorrent(info.sha1Hash));
    }

    @Test
    public void shutdownConfirmAndCancel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.main_shutdown).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idled so any work the dialog button posted has run before the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.main_shutdown).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent last = null;
        // Drains the started-service queue and keeps the last entry; the service start made during
        // setup comes earlier, so only the last one must carry ACTION_SHUTDOWN.
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) last = i;
        assertEquals(TorrentTaskService.ACTION_SHUTDOWN, last.getAction());
    }

    @Test
    public void keepAliveOffShutsDownOnFinish() {
        // commit() writes the preference before the activity is built, so it already sees
        // keep-alive off; finish and destroy alone then send the shutdown action.
        SettingsManager.getPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_keep_alive", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.get().finish();
        controller.destroy();
        Intent last = null;
        for (Intent i; (i = shadowOf(controller.get()).getNextStartedService()) != null; ) last = i;
        assertEquals(TorrentTaskService.ACTION_SHUTDOWN, last.getAction());
    }

    @Test
    public void detailScreenShowsAndEditsTheTorrent() throws Exception {
        TorrentInfo info = addAlbum();
        DetailTorrentActivity activity = Robolectric.buildActivity(DetailTorrentActivity.class,
                new Intent().putExtra("torrent_id", info.sha1Hash)).setup().get();
        assertEquals(info.sha1Hash, ((TextView) activity.findViewById(R.id.detail_hash)).getText().toString());
        assertEquals(info.savePath, ((TextView) activity.findViewById(R.id.detail_save_path)).getText().toString());
        RecyclerView files = laidOut(activity.findViewById(R.id.detail_files));
        TextView status = files.getChildAt(0).findViewById(R.id.file_status);
        // Row 0 is a.txt, left half written by addAlbum; its status also contains n/a.
        assertTrue(status.getText().toString().contains("(50%)"));
        assertTrue(status.getText().toString().contains("n/a"));
        ((EditText) activity.findViewById(R.id.detail_name)).setText("new name");
        ((EditText) activity.findViewById(R.id.detail_new_trackers)).setText("http://t2\nhttp://t3");
        activity.findViewById(R.id.detail_add_trackers).performClick();
        // Undo drops both the pending name and the pending trackers, so the name field reads album
        // again.
        activity.findViewById(R.id.detail_undo).performClick();
        assertEquals("album", ((EditText) activity.findViewById(R.id.detail_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.detail_name)).setText("new name");
        ((EditText) activity.findViewById(R.id.detail_new_trackers)).setText("http://t2\nhttp://t3");
        activity.findViewById(R.id.detail_add_trackers).performClick();
        // With false the list is added to the trackers: after Apply they are the original tracker,
        // then t2, t3 and t4 in that order. With true, as below, the list replaces them all.
        activity.onDetailListChanged(new ArrayList<>(Arrays.asList("http://t4")), false);
        activity.findViewById(R.id.detail_apply).performClick();
        TorrentInfo stored = TorrentTaskService.getTorrent(info.sha1Hash);
        assertEquals("new name", stored.name);
        assertEquals(Arrays.asList("http://tracker/announce", "http://t2", "http://t3", "http://t4"), stored.trackers);
        activity.onDetailListChanged(new ArrayList<>(Arrays.asList("http://only")), true);
        activity.findViewById(R.id.detail_apply).performClick();
        assertEquals(Arrays.asList("http://only"), TorrentTaskService.getTorrent(info.sha1Hash).trackers);
        // A file written after the screen opened shows only after Reload; row 2 is
        // album/notes.txt, and its single byte reports (100%).
        Files.write(new File(info.savePath, "album/notes.txt").toPath(), "n".getBytes());
        activity.findViewById(R.id.detail_reload).performClick();
        TextView notes = laidOut(activity.findViewById(R.id.detail_files)).getChildAt(2).findViewById(R.id.file_status);
        assertTrue(notes.getText().toString().contains("(100%)"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createdTorrentDecodesBackAndIsAdded() throws Exception {
        ActivityController<CreateTorrentActivity> controller = Robolectric.buildActivity(CreateTorrentActivity.class).setup();
        CreateTorrentActivity activity = controller.get();
        EditText path = activity.findViewById(R.id.create_path);
        // Both an empty path and a path that does not exist set an error on the path field instead
        // of creating anything.
        activity.findViewById(R.id.create_button).performClick();
        assertNotNull(path.getError());
        path.setText("/no/such/path");
        activity.findViewById(R.id.create_button).performClick();
        assertNotNull(path.getError());
        File source = AddTorrentTest.torrentFile();
        TorrentInfo expected = TorrentInfo.fromTorrentData(Files.readAllBytes(source.toPath()), "file");
        // The album folder beside the test .torrent, with its tracker and a piece size of 16,
        // should give back that same torrent: equal hash, file paths and bytes.
        path.setText(new File(source.getParentFile(), "album").getPath());
        ((EditText) activity.findViewById(R.id.create_trackers)).setText("http://tracker/announce");
        ((EditText) activity.findViewById(R.id.create_piece_size)).setText("16");
        activity.findViewById(R.id.create_button).performClick();
        // idleUntil keeps idling until the screen finishes after creating the torrent.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MainActivity main = main(new Intent());
        main.findViewById(R.id.main_create_torrent).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        next = next.getComponent().getClassName().equals(RequestPermissions.class.getName()) ? shadowOf(main).getNextStartedActivity() : next;
        assertEquals(CreateTorrentActivity.class.getName(), next.getComponent().getClassName());
        // Request code 2 is the create result; it adds the new torrent, which is looked up by the
        // hash parsed from the original file.
        fragment(main).onActivityResult(2, Activity.RESULT_OK, null);
        TorrentInfo created = TorrentTaskService.getTorrent(expected.sha1Hash);
        assertEquals(expected.filePaths, created.filePaths);
        assertArrayEquals(expected.torrentData, created.torrentData);
        // Cancel finishes with RESULT_CANCELED and creates nothing.
        CreateTorrentActivity cancel = Robolectric.buildActivity(CreateTorrentActivity.class).setup().get();
        cancel.findViewById(R.id.create_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        assertTrue(cancel.isFinishing());
    }
}
