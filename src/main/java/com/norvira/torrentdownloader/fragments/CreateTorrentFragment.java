package com.norvira.torrentdownloader.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.core.TorrentInfo;

import java.io.File;
import java.util.List;

/**
 * Makes a .torrent from a file or folder, its trackers and piece size, and returns its
 * TorrentInfo under "created_torrent".
 */
public class CreateTorrentFragment extends Fragment {
    private EditText pathView, trackersView, pieceSizeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_torrent, container, false);
        pathView = view.findViewById(R.id.create_path);
        trackersView = view.findViewById(R.id.create_trackers);
        pieceSizeView = view.findViewById(R.id.create_piece_size);
        view.findViewById(R.id.create_button).setOnClickListener(v -> createTorrent());
        view.findViewById(R.id.create_cancel).setOnClickListener(v -> finish(new Intent(), FragmentCallback.ResultCode.CANCEL));
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    public void createTorrent() {
        String path = pathView.getText().toString().trim();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            pathView.setError(getString(R.string.error_path));
            return;
        }
        List<String> trackers = TorrentInfo.parseTrackers(trackersView.getText().toString());
        String kib = pieceSizeView.getText().toString().trim();
        int pieceSize = (kib.isEmpty() ? 256 : Integer.parseInt(kib)) * 1024;
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return TorrentInfo.create(new File(path), trackers, pieceSize);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof TorrentInfo) {
                    Intent intent = new Intent();
                    intent.putExtra("created_torrent", (TorrentInfo) result);
                    finish(intent, FragmentCallback.ResultCode.OK);
                } else {
                    pathView.setError(String.valueOf(((Exception) result).getMessage()));
                }
            }
        }.execute();
    }

    private void finish(Intent intent, FragmentCallback.ResultCode code) {
        ((FragmentCallback) getActivity()).onFragmentFinished(intent, code);
    }

    public void handleBackPressed() {
        finish(new Intent(), FragmentCallback.ResultCode.BACK);
    }
}
