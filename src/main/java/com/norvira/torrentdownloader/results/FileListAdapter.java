/*
 * Shows a torrent's files and folders as RecyclerView rows, sorted by their natural order when the
 * adapter is built. onBindViewHolder fills each row from its TorrentFile: the icon comes from its
 * type, and the row shows either a checkbox with priority and size or a progress bar with
 * downloaded size, percentage and availability, while a ".." row shows only its name and icon.
 * Each FileViewHolder keeps the list object the adapter held when the holder was made, so clicks,
 * long clicks and checkbox taps look up the file at the holder's current adapter position and pass
 * it to the shared FileActionListener. updateItem replaces an entry that compares equal and
 * rebinds only that row.
 */
package com.norvira.torrentdownloader.results;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.core.utils.DimensUtils;
import com.norvira.torrentdownloader.core.filetree.FileNode;
import com.norvira.torrentdownloader.core.filetree.TorrentFile;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FileListAdapter
        extends SortedListAdapter<FileListAdapter.FileViewHolder, TorrentFile> {
    /**
     * Used for styled attributes, strings and size formatting while binding.
     */
    private Context context;
    private FileViewHolder.FileActionListener listener;
    /**
     * Layout inflated for every row; it must contain the ids the holder looks up: item_file_list,
     * file_name, file_status, file_icon, file_selected and file_progress.
     */
    private int layoutResId;

    public FileListAdapter(List<TorrentFile> items, Context context, int layoutResId,
                           FileViewHolder.FileActionListener listener) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.listener = listener;
        // The caller's list is sorted in place and kept, not copied, so later changes to it by
        // either side affect the rows shown.
        Collections.sort(items);
        this.items = items;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // The holder gets the adapter's current list reference and resolves positions against it.
        return new FileViewHolder(view, listener, items);
    }

    public void updateItem(TorrentFile file) {
        // Lookup uses equals, so the new object only has to match the old one under TorrentFile's
        // equality; if nothing matches, no entry changes and no row is redrawn.
        int oldPos = items.indexOf(file);
        if (oldPos >= 0) {
            items.set(oldPos, file);
            notifyItemChanged(oldPos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int pos) {
        TorrentFile file = items.get(pos);
        TypedValue outValue = new TypedValue();
        // Resolves the two theme drawables for rows: index 0 is the selection rectangle, index 1
        // the ripple.
        TypedArray a = context.obtainStyledAttributes(outValue.data, new int[]{
                R.attr.defaultSelectRect, R.attr.defaultRectRipple
        });
        if (isSelected(pos))
            DimensUtils.setBackground(holder.itemView, a.getDrawable(0));
        else {
            DimensUtils.setBackground(holder.itemLayout, a.getDrawable(1));
        }
        // The TypedArray is released once both drawables have been read.
        a.recycle();
        holder.nameView.setText(file.getName());
        if (file.getType() == FileNode.FileType.DIRECTORY) {
            holder.iconView.setImageResource(R.drawable.ic_folder_grey600_24dp);
        } else if (file.getType() == FileNode.FileType.FILE) {
            holder.iconView.setImageResource(R.drawable.ic_file_grey600_24dp);
        }
        // The parent-directory entry has no state of its own, so its checkbox, status and progress
        // are hidden and binding stops here.
        if (file.getName().equals(".."))    // parent file/folder
        {
            holder.selectedBox.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            return;
        }
        else {
            long size = file.getSize(), downloaded = file.getDownloaded();
            // Equal values short-circuit to 100, which also covers an empty file (0 of 0) without
            // dividing by zero; otherwise the float ratio is truncated, e.g. 250 of 1000 bytes
            // gives 25.
            int percentage = downloaded == size ? 100 : (int) (downloaded * 100F / size);
            String fmtSize = Formatter.formatFileSize(context, file.getSize());
            String fmtDownloadedSize = Formatter.formatFileSize(context, file.getDownloaded());
            String priorityString;
            // Maps the priority level to its label; any other level puts an empty string into the
            // status text.
            switch (file.getPriority().getLevel()) {
                case NORMAL:
                    priorityString = context.getString(R.string.file_priority_normal);
                    break;
                case IGNORE:
                    priorityString = context.getString(R.string.file_priority_low);
                    break;
                case MIXED:
                    priorityString = context.getString(R.string.file_priority_mixed);
                    break;
                case HIGH:
                    priorityString = context.getString(R.string.file_priority_high);
                    break;
                default:
                    priorityString = "";
            }

            String availabilityString;
            // Negative progress means no availability figure; otherwise the fraction is shown with
            // one decimal and capped at 100, e.g. 0.4567 gives "45.7%" and 1.2 gives "100.0%".
            double availability = file.getProgress();
            if (availability < 0)
                availabilityString = context.getString(R.string.not_available);
            else
                availabilityString = String.format(
                        Locale.getDefault(),
                        "%.1f%%",
                        availability >= 1.0 ? 100.0 : 100.0 * availability);
            // A DISABLED file hides its checkbox and shows download progress with a five-argument
            // status line; every other state shows a checkbox, checked only for SELECTED, and a
            // two-argument line with priority and total size.
            if (file.getState() == TorrentFile.TorrentFileState.DISABLED) {
                holder.selectedBox.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                String statusTemplate =
                        context.getString(R.string.file_downloading_status_template);
                holder.statusView.setText(
                        String.format(statusTemplate, priorityString, fmtDownloadedSize, fmtSize, percentage,
                                availabilityString));
                holder.progressBar.setProgress(percentage);
            } else {
                holder.selectedBox.setVisibility(View.VISIBLE);
                holder.selectedBox.setChecked(file.getState() == TorrentFile.TorrentFileState.SELECTED);
                String statusTemplate = context.getString(R.string.file_status_template);
                holder.statusView.setText(String.format(statusTemplate, priorityString, fmtSize));
                holder.progressBar.setVisibility(View.GONE);
            }
            // Visibility is set again because a recycled holder may have last shown a ".." row,
            // which hid this view.
            holder.statusView.setVisibility(View.VISIBLE);
        }


    }

    public static class FileViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        RelativeLayout itemLayout;
        TextView nameView;
        TextView statusView;
        ImageView iconView;
        CheckBox selectedBox;
        ProgressBar progressBar;
        private Context context;
        private FileActionListener listener;

        /**
         * The list object the adapter held when this holder was made; positions from
         * getAdapterPosition index into it.
         */
        private List<TorrentFile> items;

        public FileViewHolder(View view, FileActionListener listener, List<TorrentFile> items) {
            super(view);
            this.context = view.getContext();
            this.listener = listener;
            this.items = items;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            itemLayout = view.findViewById(R.id.item_file_list);

            nameView = view.findViewById(R.id.file_name);
            statusView = view.findViewById(R.id.file_status);
            iconView = view.findViewById(R.id.file_icon);
            selectedBox = view.findViewById(R.id.file_selected);
            // The checkbox reports taps through a click listener rather than a checked-change
            // listener, so only user clicks reach onSelectionChanged, not the setChecked calls
            // made while binding.
            selectedBox.setOnClickListener(
                    v -> onCheckChanged(listener, items, v));
            progressBar = view.findViewById(R.id.file_progress);
            // Tints the bar once per holder, since holders are reused across rows.
            DimensUtils.tintProgressBar(context, progressBar);
        }

        /**
         * Reads the file at the holder's current adapter position at the moment of the click; as in
         * onClick, a click while the holder has no position (-1) is ignored.
         */
        private void onCheckChanged(FileActionListener listener, List<TorrentFile> items, View v) {
            int pos = getAdapterPosition();
            if (listener != null && pos >= 0) {
                listener.onSelectionChanged(items.get(pos), selectedBox.isChecked());
            }
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (listener != null && pos >= 0) {
                TorrentFile file = items.get(pos);
                listener.onItemClick(pos, file);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long click is consumed whatever boolean the listener returns; when it is
            // ignored, false lets the view handle it.
            int pos = getAdapterPosition();
            if (listener != null && pos >= 0) {
                TorrentFile file = items.get(pos);
                listener.onItemLongClick(pos, file);
                return true;
            }

            return false;
        }

        /**
         * Callbacks for the hosting screen; each receives the TorrentFile of the tapped row, and
         * the click callbacks also receive its position.
         */
        public interface FileActionListener {
            void onSelectionChanged(TorrentFile file, boolean checked);

            boolean onItemLongClick(int itemPos, TorrentFile file);

            void onItemClick(int itemPos, TorrentFile file);
        }
    }
}
