/*
 * Turns a torrent's flat file paths into a tree of directories and files that can be browsed with
 * a ".." entry. Only leaves carry a size and a file index. A directory's size, download, state and
 * priority are worked out from its children each time they are asked for, while setState pushes a
 * state down the whole subtree. Nodes are equal by name and parent.
 */
package com.norvira.torrentdownloader.core.filetree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a torrent's file tree: a file (with its index in the torrent) or a directory whose
 * size, download, state and priority sum up its children. The ".." node stands for the parent.
 */
public class TorrentFile extends FileNode {
    public enum TorrentFileState {SELECTED, UNSELECTED, DISABLED}

    public static class FilePriority {
        public enum Level {IGNORE, NORMAL, HIGH, MIXED}

        private final Level level;

        public FilePriority(Level level) {
            this.level = level;
        }

        public Level getLevel() {
            return level;
        }
    }

    private final TorrentFile parent;
    /**
     * Insertion order keeps children in the order their paths were given.
     */
    private final Map<String, TorrentFile> children = new LinkedHashMap<>();
    /**
     * Stays -1 for directories. buildTree sets it only on the node at the end of each path.
     */
    private int index = -1;
    private long size;
    private long downloaded;
    private double progress = -1;
    private TorrentFileState state = TorrentFileState.SELECTED;
    private FilePriority.Level level = FilePriority.Level.NORMAL;

    public TorrentFile(String name, int type, TorrentFile parent) {
        super(name, type);
        this.parent = parent;
    }

    /**
     * Builds the tree of the given paths ("dir/sub/file") under a root directory.
     */
    public static TorrentFile buildTree(List<String> paths, long[] sizes) {
        TorrentFile root = new TorrentFile("/", FileType.DIRECTORY, null);
        for (int i = 0; i < paths.size(); i++) {
            TorrentFile node = root;
            // Existing nodes are reused, so "a/b.txt" and "a/c.txt" share one directory "a" with
            // two children.
            String[] parts = paths.get(i).split("/");
            for (int p = 0; p < parts.length; p++) {
                boolean last = p == parts.length - 1;
                TorrentFile child = node.children.get(parts[p]);
                if (child == null) {
                    // Only the last segment becomes a FILE, and every earlier one is a DIRECTORY.
                    child = new TorrentFile(parts[p], last ? FileType.FILE : FileType.DIRECTORY, node);
                    node.children.put(parts[p], child);
                }
                node = child;
            }
            node.index = i;
            node.size = sizes[i];
        }
        return root;
    }

    /**
     * The entries to show for this directory: ".." unless it is the root, then its children.
     */
    public List<TorrentFile> listing() {
        List<TorrentFile> list = new ArrayList<>();
        if (parent != null) {
            // The ".." node's parent is this directory, so target() on it returns this directory's
            // own parent.
            list.add(new TorrentFile("..", FileType.DIRECTORY, this));
        }
        list.addAll(children.values());
        return list;
    }

    /** For "..", the directory to go up to; else the node itself. */
    public TorrentFile target() {
        return name.equals("..") ? parent.parent : this;
    }

    public TorrentFile getParent() {
        return parent;
    }

    /** The files of this subtree, depth first. */
    public List<TorrentFile> files() {
        List<TorrentFile> list = new ArrayList<>();
        if (type == FileType.FILE) {
            list.add(this);
        }
        for (TorrentFile child : children.values()) {
            list.addAll(child.files());
        }
        return list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Directories hold 0 themselves, so their size is the sum of the files under them.
     */
    public long getSize() {
        long total = size;
        for (TorrentFile child : children.values()) {
            total += child.getSize();
        }
        return total;
    }

    public long getDownloaded() {
        long total = downloaded;
        for (TorrentFile child : children.values()) {
            total += child.getDownloaded();
        }
        return total;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    /** Availability, negative when not known. */
    public double getProgress() {
        return progress;
    }

    /**
     * DISABLED anywhere below wins at once. Otherwise any SELECTED child makes the directory
     * SELECTED, and only an all-UNSELECTED directory is UNSELECTED. For example, children SELECTED
     * and UNSELECTED give SELECTED.
     */
    public TorrentFileState getState() {
        if (type == FileType.FILE || children.isEmpty()) {
            return state;
        }
        TorrentFileState result = null;
        for (TorrentFile child : children.values()) {
            TorrentFileState s = child.getState();
            if (s == TorrentFileState.DISABLED) {
                return s;
            }
            if (s == TorrentFileState.SELECTED) {
                result = s;
            } else if (result == null) {
                result = s;
            }
        }
        return result;
    }

    /** Sets the state of this node and every node under it. */
    public void setState(TorrentFileState state) {
        this.state = state;
        for (TorrentFile child : children.values()) {
            child.setState(state);
        }
    }

    /**
     * A leaf that is UNSELECTED reports IGNORE whatever its level. A directory reports the single
     * level its children share, or MIXED as soon as two differ.
     */
    public FilePriority getPriority() {
        if (type == FileType.FILE || children.isEmpty()) {
            return new FilePriority(state == TorrentFileState.UNSELECTED ? FilePriority.Level.IGNORE : level);
        }
        FilePriority.Level result = null;
        for (TorrentFile child : children.values()) {
            FilePriority.Level l = child.getPriority().getLevel();
            if (result != null && result != l) {
                return new FilePriority(FilePriority.Level.MIXED);
            }
            result = l;
        }
        return new FilePriority(result);
    }

    @Override
    public boolean equals(Object o) {
        // The parent is compared by identity. hashCode uses only the name, which stays consistent
        // with this.
        return o instanceof TorrentFile && ((TorrentFile) o).name.equals(name)
                && ((TorrentFile) o).parent == parent;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
