package com.norvira.torrentdownloader.core.filetree;

/**
 * A named entry of a file tree. Sorted with the parent link ".." first, then directories, then
 * files, each by name.
 */
public abstract class FileNode implements Comparable<FileNode> {
    public static final class FileType {
        public static final int DIRECTORY = 0;
        public static final int FILE = 1;

        private FileType() {
        }
    }

    protected String name;
    protected int type;

    protected FileNode(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int compareTo(FileNode other) {
        if (name.equals("..") || other.name.equals("..")) {
            return name.equals("..") ? (other.name.equals("..") ? 0 : -1) : 1;
        }
        if (type != other.type) {
            return type == FileType.DIRECTORY ? -1 : 1;
        }
        return name.compareToIgnoreCase(other.name);
    }
}
