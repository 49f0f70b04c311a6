package com.norvira.torrentdownloader.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.AddTorrentActivity;
import com.norvira.torrentdownloader.CreateTorrentActivity;
import com.norvira.torrentdownloader.DetailTorrentActivity;
import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.core.TorrentInfo;
import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.services.TorrentTaskService;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads list: the service's torrents with name, size and progress. A tap opens the
 * details, beside the list on a wide screen. Adds torrents from links, from the add screen and
 * from created torrents, and asks to confirm a shutdown.
 */
public class MainFragment extends Fragment {
    private static final int REQUEST_ADD_TORRENT = 1;
    private static final int REQUEST_CREATE_TORRENT = 2;
    private static final String ACTION_ADD_TORRENT = "com.norvira.torrentdownloader.AddTorrentActivity.ACTION_ADD_TORRENT";
    private final List<TorrentInfo> torrents = new ArrayList<>();
    private RecyclerView list;
    private TextView emptyView;
    private AlertDialog shutdownDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        list = view.findViewById(R.id.main_torrent_list);
        emptyView = view.findViewById(R.id.main_empty);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new TorrentListAdapter());
        view.findViewById(R.id.main_create_torrent).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), CreateTorrentActivity.class), REQUEST_CREATE_TORRENT));
        view.findViewById(R.id.main_shutdown).setOnClickListener(v -> confirmShutdown());
        Intent intent = getActivity().getIntent();
        if (ACTION_ADD_TORRENT.equals(intent.getAction())) {
            intent.setAction(null);
            addTorrent(AddTorrentActivity.getStickyEvent());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        torrents.clear();
        torrents.addAll(TorrentTaskService.getTorrents());
        emptyView.setVisibility(torrents.isEmpty() ? View.VISIBLE : View.GONE);
        list.getAdapter().notifyDataSetChanged();
    }

    /** Hands the torrent to the service, which also saves its .torrent file. */
    void addTorrent(TorrentInfo info) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TorrentTaskService.class);
        intent.setAction(TorrentTaskService.ACTION_ADD_TORRENT);
        intent.putExtra("add_torrent_params", info);
        intent.putExtra("save_torrnet_file", true);
        getActivity().startService(intent);
        // Listed at once; the service's own add of the same hash replaces this entry.
        TorrentTaskService.putTorrent(info);
        refresh();
    }

    /** Takes the "result" link of the launching intent into the add screen. */
    public void handleResultExtra() {
        String link = getActivity().getIntent().getStringExtra("result");
        if (link != null) {
            Intent intent = new Intent(getActivity(), AddTorrentActivity.class);
            intent.putExtra("uri", Uri.parse(link));
            startActivityForResult(intent, REQUEST_ADD_TORRENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD_TORRENT) {
            addTorrent(AddTorrentActivity.getStickyEvent());
        } else if (requestCode == REQUEST_CREATE_TORRENT) {
            addTorrent(CreateTorrentActivity.getStickyEvent());
        }
    }

    public void openTorrent(TorrentInfo info) {
        if (DimensUtils.showsDetailInMainScreen(getActivity())) {
            getView().findViewById(R.id.main_detail_container).setVisibility(View.VISIBLE);
            DetailTorrentFragment detail = new DetailTorrentFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.main_detail_container, detail).commitNow();
            detail.setTorrentId(info.sha1Hash);
        } else {
            Intent intent = new Intent(getActivity(), DetailTorrentActivity.class);
            intent.putExtra("torrent_id", info.sha1Hash);
            startActivity(intent);
        }
    }

    @Nullable
    public DetailTorrentFragment getDetailFragment() {
        return (DetailTorrentFragment) getChildFragmentManager().findFragmentById(R.id.main_detail_container);
    }

    private void confirmShutdown() {
        FragmentCallback callback = (FragmentCallback) getActivity();
        shutdownDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.shutdown_confirm)
                .setPositiveButton(R.string.ok, (d, w) -> callback.onFragmentFinished(new Intent(), FragmentCallback.ResultCode.OK))
                .setNegativeButton(R.string.cancel, (d, w) -> callback.onFragmentFinished(new Intent(), FragmentCallback.ResultCode.CANCEL))
                .setOnCancelListener(d -> callback.onFragmentFinished(new Intent(), FragmentCallback.ResultCode.BACK))
                .create();
        shutdownDialog.show();
    }

    /** The shutdown was not confirmed: the list stays and is brought up to date. */
    public void onShutdownCanceled() {
        shutdownDialog = null;
        refresh();
    }

    class TorrentListAdapter extends RecyclerView.Adapter<TorrentListAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_torrent, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            TorrentInfo info = torrents.get(position);
            long total = info.getTotalSize(), done = 0;
            for (int i = 0; i < info.fileSizes.length; i++) {
                done += info.selected[i] ? info.downloadedBytes(i) : 0;
            }
            holder.name.setText(info.name);
            holder.size.setText(Formatter.formatFileSize(getActivity(), total));
            holder.progress.setProgress(total == 0 ? 0 : (int) (done * 100 / total));
            holder.itemView.setOnClickListener(v -> openTorrent(info));
        }

        @Override
        public int getItemCount() {
            return torrents.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name, size;
            final ProgressBar progress;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.torrent_item_name);
                size = view.findViewById(R.id.torrent_item_size);
                progress = view.findViewById(R.id.torrent_item_progress);
            }
        }
    }
}
