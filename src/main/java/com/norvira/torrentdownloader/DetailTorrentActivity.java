/*
 * Shows the details of one torrent in a screen of its own, but only on layouts where the main
 * screen does not show them; on other layouts it finishes at once. The fragment gets its torrent
 * id from the "torrent_id" extra. Each detail listener callback is forwarded to the fragment's
 * matching apply, revert, reload or value method. Any result from the fragment just finishes the
 * screen.
 */
package com.norvira.torrentdownloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.fragments.DetailTorrentFragment;
import com.norvira.torrentdownloader.fragments.FragmentCallback;

import java.util.ArrayList;

public class DetailTorrentActivity extends AppCompatActivity
        implements DetailTorrentFragment.DetailTorrentListener, FragmentCallback {
    private static final String TAG = DetailTorrentActivity.class.getSimpleName();
    private DetailTorrentFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        setTheme(DimensUtils.getAppTheme(getApplicationContext()));
        super.onCreate(bundle);
        // The details are shown by the main screen in this layout
        if (DimensUtils.showsDetailInMainScreen(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_detail_torrent);
        this.fragment = (DetailTorrentFragment) getSupportFragmentManager().findFragmentById(R.id.detail_torrent_fragmentContainer);
        // If the extra is missing, null is passed as the id.
        this.fragment.setTorrentId(getIntent().getStringExtra("torrent_id"));
    }

    @Override
    public void onDetailChanged() {
        // The fragment stays null when onCreate returned early for the main-screen layout, so
        // every forward checks it first.
        if (this.fragment != null) {
            this.fragment.applyDetailChange();
        }
    }

    @Override
    public void onDetailReverted() {
        if (this.fragment != null) {
            this.fragment.revertDetailChange();
        }
    }

    @Override
    public void onDetailListChanged(ArrayList<String> items, boolean replace) {
        if (this.fragment != null) {
            this.fragment.applyListChange(items, replace);
        }
    }

    @Override
    public void onDetailReloaded() {
        if (this.fragment != null) {
            this.fragment.reloadDetail();
        }
    }

    @Override
    public void onDetailValueChanged(String value) {
        if (this.fragment != null) {
            this.fragment.applyValueChange(value);
        }
    }

    @Override
    public void onFragmentFinished(Intent intent, ResultCode resultCode) {
        // The intent and the result code are ignored, and no result is set.
        finish();
    }

    @Override
    public void onBackPressed() {
        this.fragment.handleBackPressed();
    }
}
