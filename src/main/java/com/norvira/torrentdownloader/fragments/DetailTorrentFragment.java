package com.norvira.torrentdownloader.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.filetree.TorrentFile;
import com.norvira.torrentdownloader.results.FileListAdapter;
import com.norvira.torrentdownloader.services.TorrentTaskService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one of the service's torrents: name, hash, size, save location, trackers and its files
 * with their download progress. Edits to the name and trackers are reported to the host's
 * DetailTorrentListener, which hands them back; they reach the service when applied.
 */
public class DetailTorrentFragment extends Fragment implements FileListAdapter.FileViewHolder.FileActionListener {
    public interface DetailTorrentListener {
        void onDetailChanged();

        void onDetailReverted();

        void onDetailListChanged(ArrayList<String> items, boolean replace);

        void onDetailReloaded();

        void onDetailValueChanged(String value);
    }

    private String torrentId;
    private String name;
    private ArrayList<String> trackers = new ArrayList<>();
    private EditText nameView, newTrackersView;
    private TextView hashView, sizeView, savePathView, trackersView;
    private RecyclerView fileList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_torrent, container, false);
        nameView = view.findViewById(R.id.detail_name);
        hashView = view.findViewById(R.id.detail_hash);
        sizeView = view.findViewById(R.id.detail_size);
        savePathView = view.findViewById(R.id.detail_save_path);
        trackersView = view.findViewById(R.id.detail_trackers);
        newTrackersView = view.findViewById(R.id.detail_new_trackers);
        fileList = view.findViewById(R.id.detail_files);
        fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (name != null && !s.toString().equals(name)) {
                    host().onDetailValueChanged(s.toString());
                }
            }
        });
        view.findViewById(R.id.detail_add_trackers).setOnClickListener(v -> host().onDetailListChanged(newTrackers(), false));
        view.findViewById(R.id.detail_replace_trackers).setOnClickListener(v -> host().onDetailListChanged(newTrackers(), true));
        view.findViewById(R.id.detail_apply).setOnClickListener(v -> host().onDetailChanged());
        view.findViewById(R.id.detail_undo).setOnClickListener(v -> host().onDetailReverted());
        view.findViewById(R.id.detail_reload).setOnClickListener(v -> host().onDetailReloaded());
        return view;
    }

    private DetailTorrentListener host() {
        return (DetailTorrentListener) getActivity();
    }

    private ArrayList<String> newTrackers() {
        return TorrentInfo.parseTrackers(newTrackersView.getText().toString());
    }

    public void setTorrentId(String id) {
        torrentId = id;
        reloadDetail();
    }

    public String getTorrentId() {
        return torrentId;
    }

    /** Shows the torrent as the service holds it, dropping edits not applied. */
    public void reloadDetail() {
        TorrentInfo info = TorrentTaskService.getTorrent(torrentId);
        if (info == null) {
            return;
        }
        name = info.name;
        trackers = new ArrayList<>(info.trackers);
        nameView.setText(name);
        hashView.setText(info.sha1Hash);
        sizeView.setText(Formatter.formatFileSize(getActivity(), info.getTotalSize()));
        savePathView.setText(info.savePath);
        showTrackers();
        TorrentFile root = TorrentFile.buildTree(info.filePaths, info.fileSizes);
        List<TorrentFile> files = root.files();
        for (TorrentFile file : files) {
            file.setState(TorrentFile.TorrentFileState.DISABLED);
            file.setDownloaded(info.downloadedBytes(file.getIndex()));
        }
        fileList.setAdapter(new FileListAdapter(files, getActivity(), R.layout.item_torrent_file, this));
    }

    private void showTrackers() {
        trackersView.setText(TextUtils.join("\n", trackers));
    }

    public void applyValueChange(String value) {
        name = value;
    }

    public void applyListChange(ArrayList<String> items, boolean replace) {
        if (replace) {
            trackers.clear();
        }
        for (String item : items) {
            if (!trackers.contains(item)) {
                trackers.add(item);
            }
        }
        newTrackersView.setText("");
        showTrackers();
    }

    /** Writes the edited name and trackers to the service. */
    public void applyDetailChange() {
        TorrentInfo info = TorrentTaskService.getTorrent(torrentId);
        if (info != null) {
            info.name = name;
            info.trackers = new ArrayList<>(trackers);
            TorrentTaskService.putTorrent(info);
        }
    }

    public void revertDetailChange() {
        reloadDetail();
    }

    public void handleBackPressed() {
        ((FragmentCallback) getActivity()).onFragmentFinished(new Intent(), FragmentCallback.ResultCode.BACK);
    }

    @Override
    public void onSelectionChanged(TorrentFile file, boolean checked) {
    }

    @Override
    public boolean onItemLongClick(int itemPos, TorrentFile file) {
        return false;
    }

    @Override
    public void onItemClick(int itemPos, TorrentFile file) {
    }
}
