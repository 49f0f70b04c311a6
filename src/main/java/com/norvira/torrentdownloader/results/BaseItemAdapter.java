package com.norvira.torrentdownloader.results;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter that keeps which positions are selected.
 */
public abstract class BaseItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Set<Integer> selectedItems = new HashSet<>();

    public boolean isSelected(int position) {
        return selectedItems.contains(position);
    }
}
