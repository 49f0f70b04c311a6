/*
 * Backs a storage-location spinner: the closed spinner always shows one title string, while each
 * drop-down row shows a storage item's name, formatted size and path. The two kinds of row use
 * different layouts, told apart by the tag set on the inflated view, so a recycled view of the
 * wrong kind is replaced. Items are appended or cleared by the caller, getItem returns an item's
 * path, and getItemAt gives bounds-checked access to the whole item.
 */
package com.norvira.torrentdownloader.results;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvira.torrentdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class StorageSpinnerAdapter extends BaseAdapter {
    private static final String TAG = StorageSpinnerAdapter.class.getSimpleName();
    private List<StorageItem> items = new ArrayList<>();
    private Context context;
    private String title;

    public StorageSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    /**
     * Unlike setTitle, neither this nor clear calls a notify method.
     */
    public void addItems(List<StorageItem> paths) {
        items.addAll(paths);
    }

    @Override
    public String getItem(int position) {
        return items.get(position).getPath();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are added or cleared.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it carries the "dropdown" tag; one inflated by getView
        // has "non_dropdown" and is replaced with a fresh drop-down layout.
        if (convertView == null || !convertView.getTag().toString().equals("dropdown")) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filemanager_storage_spinner_item_dropdown, parent, false);
            convertView.setTag("dropdown");
        }

        final String nameAndSizeTemplate = context.getString(R.string.storage_name_and_size);
        TextView nameAndSize = convertView.findViewById(R.id.storage_name_and_size);
        TextView path = convertView.findViewById(R.id.storage_path);

        StorageItem item;

        // getItemAt returns null for an out-of-range position, in which case the row is returned
        // without new text.
        if ((item = StorageSpinnerAdapter.this.getItemAt(position)) != null) {
            // Fills the template with the item's name and its byte count formatted by Formatter.
            nameAndSize.setText(String.format(nameAndSizeTemplate, item.name, Formatter.formatFileSize(context, item.size)));
            path.setText(item.getPath());
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !convertView.getTag().toString().equals("non_dropdown")) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filemanager_storage_spinner_item, parent, false);
            convertView.setTag("non_dropdown");
        }
        TextView titleText = convertView.findViewById(R.id.storage_title);
        // Every position shows the same title, not an item.
        titleText.setText(getTitle());
        return convertView;
    }

    public void clear() {
        items.clear();
    }

    @Nullable
    public StorageItem getItemAt(int pos) {
        // Valid positions are 0 to size-1; e.g. with 2 items, positions -1 and 2 both give null.
        return (pos >= 0 && pos < items.size()) ? items.get(pos) : null;
    }

    public String getTitle() {
        // A null title shows as empty text.
        return title == null ? "" : title;
    }

    /**
     * Value for one storage location; only the path has a getter, and the adapter reads name and
     * size directly.
     */
    public static class StorageItem {

        private String name;
        private String path;
        private long size;

        public StorageItem(String name, String path, long size) {
            this.name = name;
            this.path = path;
            this.size = size;
        }

        public String getPath() {
            return path;
        }
    }
}
