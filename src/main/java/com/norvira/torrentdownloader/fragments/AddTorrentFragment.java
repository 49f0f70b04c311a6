/*
 * Turns a magnet link, a .torrent URL, or a file or content uri into a TorrentInfo on a background
 * task, with the host activity showing progress through AddTorrentListener. On success it shows
 * the name, size and hash and builds a file tree whose directories the user browses and whose
 * files the user ticks. A spinner fills savePath from the app's storage directories. addTorrent
 * copies the ticks into the torrent's selected flags, sets the save path and hands the torrent to
 * the activity through FragmentCallback.
 */
package com.norvira.torrentdownloader.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.filetree.FileNode;
import com.norvira.torrentdownloader.core.filetree.TorrentFile;
import com.norvira.torrentdownloader.results.FileListAdapter;
import com.norvira.torrentdownloader.results.StorageSpinnerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a magnet link, a .torrent file or content uri, or a .torrent URL off the main thread,
 * shows the torrent with its files as a tree, and hands the chosen files and save location back
 * to the activity.
 */
public class AddTorrentFragment extends Fragment implements FileListAdapter.FileViewHolder.FileActionListener {
    /**
     * The host activity must implement this, since listener() casts getActivity() to it and would
     * throw ClassCastException otherwise.
     */
    public interface AddTorrentListener {
        void onShowProgress(String message);

        void onDismissProgress();
    }

    /**
     * Stays null until a decode succeeds, and addTorrent does nothing while it is null.
     */
    private TorrentInfo info;
    private TorrentFile root;
    /**
     * root holds the whole torrent tree and currentDir the directory now listed.
     */
    private TorrentFile currentDir;
    private FileListAdapter adapter;
    private StorageSpinnerAdapter storageAdapter;
    private TextView nameView, sizeView, hashView, errorView;
    private RecyclerView fileList;
    private String savePath;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_torrent, container, false);
        nameView = view.findViewById(R.id.torrent_name);
        sizeView = view.findViewById(R.id.torrent_size);
        hashView = view.findViewById(R.id.torrent_hash);
        errorView = view.findViewById(R.id.torrent_error);
        fileList = view.findViewById(R.id.file_list);
        fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        Spinner spinner = view.findViewById(R.id.storage_spinner);
        storageAdapter = new StorageSpinnerAdapter(getActivity());
        storageAdapter.addItems(storageItems(getActivity()));
        spinner.setAdapter(storageAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectStorage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Picks the first entry, internal storage, straight away, so savePath is set even if the
        // user never touches the spinner.
        selectStorage(0);
        view.findViewById(R.id.add_button).setOnClickListener(v -> addTorrent());
        return view;
    }

    /** The app's storage directories: internal, then each external one. */
    static List<StorageSpinnerAdapter.StorageItem> storageItems(Context context) {
        List<StorageSpinnerAdapter.StorageItem> items = new ArrayList<>();
        File internal = new File(context.getFilesDir(), "downloads");
        items.add(new StorageSpinnerAdapter.StorageItem(context.getString(R.string.storage_internal),
                internal.getAbsolutePath(), context.getFilesDir().getFreeSpace()));
        for (File dir : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs gives null for a volume that is not available, so such entries
            // are skipped.
            if (dir != null) {
                items.add(new StorageSpinnerAdapter.StorageItem(context.getString(R.string.storage_external),
                        dir.getAbsolutePath(), dir.getFreeSpace()));
            }
        }
        return items;
    }

    public void selectStorage(int position) {
        StorageSpinnerAdapter.StorageItem item = storageAdapter.getItemAt(position);
        if (item != null) {
            savePath = item.getPath();
            storageAdapter.setTitle(getString(R.string.save_to) + " " + savePath);
        }
    }

    public TorrentInfo getInfo() {
        return info;
    }

    public TorrentFile getCurrentDir() {
        return currentDir;
    }

    @SuppressLint("StaticFieldLeak")
    public void setTorrentUri(Uri uri) {
        // The application context is taken here on the main thread and serves both decode in the
        // background and the error toast.
        final Context context = getActivity().getApplicationContext();
        listener().onShowProgress(getString(R.string.decode_torrent_message));
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    // Any exception is returned rather than thrown, so onPostExecute can tell
                    // success from failure by the result's type alone.
                    return decode(context, uri);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Progress is dismissed on both outcomes, matching the onShowProgress call made
                // before the task started.
                listener().onDismissProgress();
                if (result instanceof TorrentInfo) {
                    showTorrent((TorrentInfo) result);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, R.string.error_decode_torrent, Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    static TorrentInfo decode(Context context, Uri uri) throws IOException {
        // A uri with no scheme counts as a file and so goes to the content-resolver branch.
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
        switch (scheme) {
            case "magnet":
                return TorrentInfo.fromMagnet(uri.toString());
            case "http":
            case "https":
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    return TorrentInfo.fromTorrentData(readAll(in), uri.toString());
                }
            default:
                // Covers content, file and any other scheme; openInputStream can return null,
                // which becomes an IOException and then the error message.
                InputStream stream = context.getContentResolver().openInputStream(uri);
                if (stream == null) {
                    throw new IOException("Cannot open " + uri);
                }
                try (InputStream in = stream) {
                    return TorrentInfo.fromTorrentData(readAll(in), uri.toString());
                }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies chunks until read returns 0 or -1; a 20000-byte stream might arrive as 8192, 8192
        // and 3616 bytes.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void showTorrent(TorrentInfo torrentInfo) {
        info = torrentInfo;
        errorView.setVisibility(View.GONE);
        nameView.setText(info.name);
        sizeView.setText(Formatter.formatFileSize(getActivity(), info.getTotalSize()));
        hashView.setText(info.sha1Hash);
        // The tree is built from the parallel file path and size lists of the decoded torrent, and
        // browsing starts at its root.
        root = TorrentFile.buildTree(info.filePaths, info.fileSizes);
        currentDir = root;
        // The adapter gets its own copy of the root listing, because openDir later clears the
        // adapter's contents.
        adapter = new FileListAdapter(new ArrayList<>(root.listing()), getActivity(), R.layout.item_torrent_file, this);
        fileList.setAdapter(adapter);
    }

    /** Shows the files of the directory. */
    public void openDir(TorrentFile dir) {
        currentDir = dir;
        adapter.clear();
        adapter.addAll(dir.listing());
    }

    @Override
    public void onItemClick(int itemPos, TorrentFile file) {
        // Only directories react to a click, by listing their target; clicking a file does
        // nothing.
        if (file.getType() == FileNode.FileType.DIRECTORY) {
            openDir(file.target());
        }
    }

    @Override
    public boolean onItemLongClick(int itemPos, TorrentFile file) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onSelectionChanged(TorrentFile file, boolean checked) {
        file.setState(checked ? TorrentFile.TorrentFileState.SELECTED : TorrentFile.TorrentFileState.UNSELECTED);
        // Redraws the whole list so the tick shown matches the file's new state.
        adapter.notifyDataSetChanged();
    }

    /** Returns the torrent with the ticked files and the save location; nothing before one is decoded. */
    public void addTorrent() {
        if (info == null) {
            return;
        }
        for (TorrentFile file : root.files()) {
            // Each file writes its own slot, found by its index; in a three-file torrent where
            // only index 1 is ticked, selected becomes false, true, false.
            info.selected[file.getIndex()] = file.getState() == TorrentFile.TorrentFileState.SELECTED;
        }
        // Whichever path the spinner last set travels with the torrent.
        info.savePath = savePath;
        Intent intent = new Intent();
        intent.putExtra("add_torrent_params", info);
        ((FragmentCallback) getActivity()).onFragmentFinished(intent, FragmentCallback.ResultCode.OK);
    }

    public void handleBackPressed() {
        ((FragmentCallback) getActivity()).onFragmentFinished(new Intent(), FragmentCallback.ResultCode.BACK);
    }

    private AddTorrentListener listener() {
        return (AddTorrentListener) getActivity();
    }
}
