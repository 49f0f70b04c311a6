/*
 * Hosts the create-torrent fragment and maps its result to an activity result, sharing the created
 * torrent as a sticky TorrentInfo on the default EventBus. Any stored TorrentInfo is removed when
 * the screen is created and again when the fragment finishes. That way, within this class, only a
 * torrent posted on OK remains afterwards. Every result code finishes the activity.
 */
package com.norvira.torrentdownloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.fragments.CreateTorrentFragment;
import com.norvira.torrentdownloader.fragments.FragmentCallback;

import org.greenrobot.eventbus.EventBus;

public class CreateTorrentActivity extends AppCompatActivity
    implements FragmentCallback {
    private static final String TAG = CreateTorrentActivity.class.getSimpleName();
    private CreateTorrentFragment fragment;

    @Override
    protected void onCreate(Bundle bundle) {
        setTheme(DimensUtils.getAppTheme(getApplicationContext()));
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_torrent);
        // Clears a stale event before the fragment is looked up and can start work.
        checkStickyEvent();
        this.fragment = (CreateTorrentFragment) getSupportFragmentManager().findFragmentById(R.id.create_torrent_fragmentContainer);
    }

    @Override
    public void onBackPressed() {
        this.fragment.handleBackPressed();
    }

    @Override
    public void onFragmentFinished(Intent intent, ResultCode resultCode) {
        // Runs before the result is examined, so BACK or CANCEL leaves no TorrentInfo behind and
        // OK replaces any earlier one.
        checkStickyEvent();
        if (resultCode != ResultCode.OK) {
            // BACK and CANCEL both close the screen, but only CANCEL returns RESULT_CANCELED with
            // the fragment's intent.
            if (resultCode == ResultCode.BACK) {
                finish();
            } else if (resultCode == ResultCode.CANCEL) {
                setResult(RESULT_CANCELED, intent);
            }
            finish();
        } else {
            // The created torrent is posted only if present. The empty intent carries no data.
            postStickyEvent(intent.getParcelableExtra("created_torrent"));
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    public static TorrentInfo getStickyEvent() {
        // Removes and returns the sticky TorrentInfo, or returns null when none is held.
        return EventBus.getDefault().removeStickyEvent(TorrentInfo.class);
    }

    public static void checkStickyEvent() {
        getStickyEvent();
    }

    public static void postStickyEvent(TorrentInfo torrentInfo) {
        if (torrentInfo != null) {
            EventBus.getDefault().postSticky(torrentInfo);
        }
    }
}
