/*
 * Main screen that hosts MainFragment, keeps TorrentTaskService running and relays detail-panel
 * callbacks. When launched with the notification shutdown action, it finishes at once without
 * building its UI. Otherwise it may open the RequestPermissions screen once, remembering across
 * recreation that it did so. It then starts the service and lets the fragment consume a "result"
 * extra. The service is sent its shutdown action when the fragment finishes with OK, or when the
 * activity is destroyed for good while the keep-alive preference is off.
 */
package com.norvira.torrentdownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.fragments.DetailTorrentFragment;
import com.norvira.torrentdownloader.fragments.FragmentCallback;
import com.norvira.torrentdownloader.fragments.MainFragment;
import com.norvira.torrentdownloader.services.TorrentTaskService;
import com.norvira.torrentdownloader.settings.SettingsManager;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements FragmentCallback, DetailTorrentFragment.DetailTorrentListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set in onCreate, and left null when the activity finished early, which is why every callback
     * checks it.
     */
    MainFragment mainFragment;
    /**
     * Becomes true once the permission screen has been launched, and is saved under
     * "perm_dialog_is_show" so the screen is not launched again after recreation.
     */
    private boolean permissionDialogShown = false;

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(DimensUtils.getAppTheme(getApplicationContext()));
        super.onCreate(bundle);
        // A null action counts as a normal launch. Only the exact shutdown action takes the finish
        // path.
        if (getIntent().getAction() == null || !getIntent().getAction().equals("com.norvira.torrentdownloader.receivers.NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP")) {
            if (bundle != null) {
                this.permissionDialogShown = bundle.getBoolean("perm_dialog_is_show");
            }
            // The permission screen opens only when permissions are missing and it was not
            // launched before. For example, after a rotation the restored flag is true, so nothing
            // opens even if permissions are still missing.
            if (!(DimensUtils.hasPermissions(getApplicationContext()) || this.permissionDialogShown)) {
                this.permissionDialogShown = true;
                startActivitySafely(this, new Intent(this, RequestPermissions.class));
            }
            startService(new Intent(this, TorrentTaskService.class));
            setContentView(R.layout.activity_main);
            DimensUtils.initActivity(this);
            this.mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragmentContainer);
            // The extra is removed after handling, so later reads of this intent no longer see it.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("result")) {
                System.out.println("<<<<<<< select 22  " + getIntent().getExtras().containsKey("result"));
                this.mainFragment.handleResultExtra();
                getIntent().removeExtra("result");
            }
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real exit from a configuration change. The keep-alive preference
        // defaults to true when unset, so the service is shut down only when that preference has
        // been turned off.
        if (isFinishing() && !SettingsManager.getPreferences(this).getBoolean(getString(R.string.pref_key_keep_alive), true)) {
            Intent intent = new Intent(getApplicationContext(), TorrentTaskService.class);
            intent.setAction("com.norvira.torrentdownloader.services.TorrentTaskService.ACTION_SHUTDOWN");
            startService(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("perm_dialog_is_show", this.permissionDialogShown);
    }

    @Override
    public void onDetailChanged() {
        if (this.mainFragment != null) {
            // getDetailFragment may return null, and in that case the change is dropped; the other
            // callbacks below follow the same pattern.
            DetailTorrentFragment detailFragment = this.mainFragment.getDetailFragment();
            if (detailFragment != null) {
                detailFragment.applyDetailChange();
            }
        }
    }

    @Override
    public void onDetailReverted() {
        if (this.mainFragment != null) {
            DetailTorrentFragment detailFragment = this.mainFragment.getDetailFragment();
            if (detailFragment != null) {
                detailFragment.revertDetailChange();
            }
        }
    }

    @Override
    public void onDetailListChanged(ArrayList<String> items, boolean replace) {
        if (this.mainFragment != null) {
            DetailTorrentFragment detailFragment = this.mainFragment.getDetailFragment();
            if (detailFragment != null) {
                detailFragment.applyListChange(items, replace);
            }
        }
    }

    @Override
    public void onDetailReloaded() {
        if (this.mainFragment != null) {
            DetailTorrentFragment detailFragment = this.mainFragment.getDetailFragment();
            if (detailFragment != null) {
                detailFragment.reloadDetail();
            }
        }
    }

    @Override
    public void onDetailValueChanged(String value) {
        if (this.mainFragment != null) {
            DetailTorrentFragment detailFragment = this.mainFragment.getDetailFragment();
            if (detailFragment != null) {
                detailFragment.applyValueChange(value);
            }
        }
    }

    @Override
    public void onFragmentFinished(Intent intent, ResultCode resultCode) {
        // OK sends the shutdown action to the service and closes this screen. CANCEL and BACK keep
        // the screen open and tell the main fragment that shutdown was canceled.
        switch (resultCode) {
            case OK: {
                Intent shutdownIntent = new Intent(getApplicationContext(), TorrentTaskService.class);
                shutdownIntent.setAction("com.norvira.torrentdownloader.services.TorrentTaskService.ACTION_SHUTDOWN");
                startService(shutdownIntent);
                finish();
                break;
            }
            case CANCEL:
            case BACK: {
                if (this.mainFragment != null) {
                    this.mainFragment.onShutdownCanceled();
                }
                break;
            }
            default:
                break;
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
