/*
 * Base for adapters whose rows are a list of FileNode values kept in natural sort order.
 * Subclasses set items; addAll appends and re-sorts, clear removes all rows, and each row's view
 * type is its node's type.
 */
package com.norvira.torrentdownloader.results;

import androidx.recyclerview.widget.RecyclerView;

import com.norvira.torrentdownloader.core.filetree.FileNode;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class SortedListAdapter<VH extends RecyclerView.ViewHolder, F extends FileNode>
        extends BaseItemAdapter<VH> {
    protected List<F> items;

    public synchronized void addAll(Collection<F> items) {
        this.items.addAll(items);
        Collections.sort(this.items);
        // Sorting can move rows that were already there, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before a subclass sets
        // items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public void clear() {
        // Size is read before clearing so the removed range can be reported; an empty list sends
        // no notification.
        int size = items.size();
        if (size > 0) {
            items.clear();
            notifyItemRangeRemoved(0, size);
        }
    }
}
