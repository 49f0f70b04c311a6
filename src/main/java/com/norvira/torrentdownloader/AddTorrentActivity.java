/*
 * Hosts the add-torrent fragment and turns its outcome into either an activity result or a launch
 * of MainActivity. On creation it clears any leftover sticky TorrentInfo from the default
 * EventBus, starts TorrentTaskService and hands the fragment a torrent URI. The fragment drives a
 * progress dialog through onShowProgress and onDismissProgress and ends the flow through
 * onFragmentFinished. On OK the chosen TorrentInfo is posted as a sticky event, so it stays
 * available on the bus after this screen is gone. Every outcome finishes the activity.
 */
package com.norvira.torrentdownloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.dialogs.ProgressDialogFragment;
import com.norvira.torrentdownloader.fragments.AddTorrentFragment;
import com.norvira.torrentdownloader.fragments.FragmentCallback;
import com.norvira.torrentdownloader.services.TorrentTaskService;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class AddTorrentActivity extends AppCompatActivity
        implements FragmentCallback, AddTorrentFragment.AddTorrentListener {
    private static final String TAG = AddTorrentActivity.class.getSimpleName();
    private AddTorrentFragment fragment;
    private ProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        setTheme(DimensUtils.getAppTheme(getApplicationContext()));
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_torrent);
        this.fragment = (AddTorrentFragment) getSupportFragmentManager().findFragmentById(R.id.add_torrent_fragmentContainer);
        Intent intent = getIntent();
        // The data URI wins over the "uri" extra. When both are absent, the fragment is given no
        // URI.
        Uri data = intent.getData() != null ? intent.getData() : intent.getParcelableExtra("uri");
        // Removes any stale sticky TorrentInfo before this flow can post a new one.
        checkStickyEvent();
        startService(new Intent(this, TorrentTaskService.class));
        if (data != null) {
            this.fragment.setTorrentUri(data);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // A dialog added before recreation is still registered under the tag "spinner_progress",
        // so it is found again here. Without this lookup, dismissProgressDialog would have no
        // reference to close it.
        this.progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("spinner_progress");
    }

    @Override
    public void onBackPressed() {
        this.fragment.handleBackPressed();
    }

    @Override
    public void onShowProgress(String message) {
        showProgressDialog(message);
    }

    @Override
    public void onDismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onFragmentFinished(Intent intent, ResultCode resultCode) {
        // Clearing here means that BACK or CANCEL leaves no TorrentInfo behind, and that OK
        // replaces any earlier one.
        checkStickyEvent();
        // Any code other than OK ends in finish(). BACK with a data URI sets no result, while
        // CANCEL, or BACK without one, returns RESULT_CANCELED with the fragment's intent.
        if (resultCode != ResultCode.OK) {
            if (resultCode == ResultCode.BACK) {
                if (getIntent().getData() != null) {
                    finish();
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            } else if (resultCode == ResultCode.CANCEL) {
                setResult(RESULT_CANCELED, intent);
            }
            finish();
        } else {
            // The OK path reads from intent without a null check, so the fragment must pass one. A
            // missing "add_torrent_params" extra yields null, and then nothing is posted.
            postStickyEvent(intent.getParcelableExtra("add_torrent_params"));
            // When this screen was opened with a data URI, it launches MainActivity with the add
            // action instead of returning a result to a caller.
            if (getIntent().getData() != null) {
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                mainIntent.setAction("com.norvira.torrentdownloader.AddTorrentActivity.ACTION_ADD_TORRENT");
                // CLEAR_TOP clears the activities above an existing MainActivity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivitySafely(this, mainIntent);
                finish();
                return;
            }
            // The returned intent carries only the add action.
            setResult(RESULT_OK, new Intent("com.norvira.torrentdownloader.AddTorrentActivity.ACTION_ADD_TORRENT"));
            finish();
        }
    }

    private void showProgressDialog(String message) {
        this.progressDialog = ProgressDialogFragment.newInstance(R.string.decode_torrent_progress_title, message, 0, true, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This tag must match the one looked up in onRestoreInstanceState.
        transaction.add(this.progressDialog, "spinner_progress");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void dismissProgressDialog() {
        if (this.progressDialog != null) {
            // Any exception from dismiss is ignored and the field is cleared anyway, so the next
            // show starts from null.
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.progressDialog = null;
    }

    public static TorrentInfo getStickyEvent() {
        // Returns the sticky TorrentInfo, or null when none is held, and removes it so it is
        // delivered only once.
        return EventBus.getDefault().removeStickyEvent(TorrentInfo.class);
    }

    public static void checkStickyEvent() {
        // The returned event is discarded, so this call only clears it.
        getStickyEvent();
    }

    public static void postStickyEvent(TorrentInfo torrentInfo) {
        // A null TorrentInfo is skipped, so a result without the extra posts nothing.
        if (torrentInfo != null) {
            EventBus.getDefault().postSticky(torrentInfo);
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
