/*
 * Builds torrent descriptions in three ways: from a magnet link, by decoding .torrent bytes, or by
 * hashing files on disk into a new .torrent. The last way encodes a dictionary and then decodes it
 * again through fromTorrentData, so fields are filled the same way as for a loaded file.
 * filePaths, fileSizes and selected are parallel, one entry for each file. The object is
 * Parcelable so it can be passed between Android components.
 */
package com.norvira.torrentdownloader.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dampcake.bencode.Bencode;
import com.dampcake.bencode.Type;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A torrent as decoded from a magnet link or a .torrent file, or as created: name, info hash,
 * trackers, files with their sizes, which files are chosen, and where it is saved. torrentData
 * holds the bencoded .torrent when there is one.
 */
public class TorrentInfo implements Parcelable {
    /**
     * Base32 alphabet: the index of a character is its 5-bit value, for example 'A' is 0 and '2'
     * is 26.
     */
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public String name;
    public String sha1Hash;
    public String source;
    public String savePath;
    public ArrayList<String> trackers = new ArrayList<>();
    public ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Starts empty, so a magnet-only torrent reports no files until its metadata is known.
     */
    public long[] fileSizes = new long[0];
    public boolean[] selected = new boolean[0];
    public byte[] torrentData;

    public TorrentInfo() {
    }

    /**
     * Counts only chosen files, and expects selected to be at least as long as fileSizes. For
     * example, sizes {100, 200} with selected {true, false} give 100.
     */
    public long getTotalSize() {
        long total = 0;
        for (int i = 0; i < fileSizes.length; i++) {
            total += selected[i] ? fileSizes[i] : 0;
        }
        return total;
    }

    /** The trackers of a text, one a line; blank lines left out. */
    public static ArrayList<String> parseTrackers(String text) {
        ArrayList<String> list = new ArrayList<>();
        // Each line is trimmed, so a trailing '\r' from "\r\n" text is dropped too.
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                list.add(line.trim());
            }
        }
        return list;
    }

    /** The bytes of file i that lie on disk at the save location, at most its size. */
    public long downloadedBytes(int i) {
        // A missing file has length 0. The cap keeps a file that is larger on disk from counting
        // beyond its size in the torrent.
        return savePath == null ? 0 : Math.min(fileSizes[i], new File(savePath, filePaths.get(i)).length());
    }

    /**
     * Reads name (dn), info hash (btih, hex or base32) and trackers (tr) from a magnet link.
     */
    public static TorrentInfo fromMagnet(String magnet) throws IOException {
        Uri uri = Uri.parse(magnet.replaceFirst("^magnet:\\?", "magnet://x?"));
        TorrentInfo info = new TorrentInfo();
        info.source = magnet;
        for (String xt : uri.getQueryParameters("xt")) {
            // 9 is the length of "urn:btih:". When several xt values match, the last one wins.
            if (xt.toLowerCase(Locale.ROOT).startsWith("urn:btih:")) {
                info.sha1Hash = hashToHex(xt.substring(9));
            }
        }
        if (info.sha1Hash == null) {
            throw new IOException("No info hash in " + magnet);
        }
        // Without a dn parameter the hex hash doubles as the display name.
        info.name = uri.getQueryParameter("dn") != null ? uri.getQueryParameter("dn") : info.sha1Hash;
        info.trackers.addAll(uri.getQueryParameters("tr"));
        return info;
    }

    private static String hashToHex(String hash) throws IOException {
        if (hash.matches("[0-9a-fA-F]{40}")) {
            return hash.toLowerCase(Locale.ROOT);
        }
        // A 32-character base32 hash carries 160 bits, the same 20 bytes as 40 hex digits.
        if (!hash.toUpperCase(Locale.ROOT).matches("[A-Z2-7]{32}")) {
            throw new IOException("Bad info hash " + hash);
        }
        StringBuilder hex = new StringBuilder();
        // Bits go into the low end of buffer 5 at a time, and a byte comes out whenever 8 or more
        // are pending. For example, with "AB…", A adds 5 zero bits, B makes 10 bits of value 1,
        // and (1 >> 2) & 0xff gives "00", leaving 2 bits. Older bits shifted out of the long do
        // not matter, since at most 12 bits are ever pending.
        long buffer = 0;
        int bits = 0;
        for (char c : hash.toUpperCase(Locale.ROOT).toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                hex.append(String.format("%02x", (buffer >> (bits - 8)) & 0xff));
                bits -= 8;
            }
        }
        return hex.toString();
    }

    /**
     * Decodes a bencoded .torrent: name, files with paths and sizes, trackers, and the info hash
     * (SHA-1 of the bencoded info dictionary). Every file starts chosen.
     */
    @SuppressWarnings("unchecked")
    public static TorrentInfo fromTorrentData(byte[] data, String source) throws IOException {
        // In byte mode strings stay as ByteBuffers. This keeps binary values such as the piece
        // hashes intact when dict is encoded again for the info hash, and it is why text()
        // converts them.
        Bencode bencode = new Bencode(true);
        TorrentInfo info = new TorrentInfo();
        try {
            Map<String, Object> torrent = bencode.decode(data, Type.DICTIONARY);
            Map<String, Object> dict = (Map<String, Object>) torrent.get("info");
            info.name = text(dict.get("name"));
            info.sha1Hash = sha1Hex(bencode.encode(dict));
            List<Long> sizes = new ArrayList<>();
            if (dict.containsKey("files")) {
                for (Object entry : (List<Object>) dict.get("files")) {
                    Map<String, Object> file = (Map<String, Object>) entry;
                    // Multi-file paths start with the torrent name, for example
                    // "Name/sub/file.txt", so they resolve under savePath.
                    StringBuilder path = new StringBuilder(info.name);
                    for (Object part : (List<Object>) file.get("path")) {
                        path.append('/').append(text(part));
                    }
                    info.filePaths.add(path.toString());
                    // Bencoded integers decode as Long. A wrong type or a missing key throws a
                    // RuntimeException, which the catch below turns into an IOException.
                    sizes.add((Long) file.get("length"));
                }
            } else {
                info.filePaths.add(info.name);
                sizes.add((Long) dict.get("length"));
            }
            info.fileSizes = new long[sizes.size()];
            for (int i = 0; i < sizes.size(); i++) {
                info.fileSizes[i] = sizes.get(i);
            }
            if (torrent.get("announce") != null) {
                info.trackers.add(text(torrent.get("announce")));
            }
            if (torrent.get("announce-list") != null) {
                for (Object tier : (List<Object>) torrent.get("announce-list")) {
                    for (Object url : (List<Object>) tier) {
                        // An announce-list URL that equals the announce URL or an earlier entry is
                        // skipped.
                        if (!info.trackers.contains(text(url))) {
                            info.trackers.add(text(url));
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("Not a torrent file", e);
        }
        // Checked outside the try, because a missing name decodes to null without throwing.
        if (info.name == null || info.name.isEmpty()) {
            throw new IOException("Torrent has no name");
        }
        info.selected = new boolean[info.fileSizes.length];
        Arrays.fill(info.selected, true);
        info.source = source;
        info.torrentData = data;
        return info;
    }

    /**
     * Writes a .torrent for a file or folder: its files, the trackers, and the SHA-1 of each
     * piece of pieceSize bytes over the files' bytes in order.
     */
    public static TorrentInfo create(File root, List<String> trackers, int pieceSize) throws IOException {
        if (!root.exists()) {
            throw new IOException("No such file: " + root);
        }
        List<File> files = new ArrayList<>();
        // Files come sorted and depth first, so the file list and the piece hashes below follow
        // the same order.
        collect(root, files);
        // TreeMap keeps keys sorted, and bencoded dictionaries need sorted keys.
        Map<String, Object> dict = new TreeMap<>();
        dict.put("name", root.getName());
        dict.put("piece length", (long) pieceSize);
        if (root.isDirectory()) {
            List<Object> list = new ArrayList<>();
            for (File f : files) {
                Map<String, Object> entry = new TreeMap<>();
                entry.put("length", f.length());
                // For example, root /a/dir and file /a/dir/sub/x.txt give ["sub", "x.txt"].
                entry.put("path", Arrays.asList(root.toURI().relativize(f.toURI()).getPath().split("/")));
                list.add(entry);
            }
            dict.put("files", list);
        } else {
            dict.put("length", root.length());
        }
        ByteArrayOutputStream pieces = new ByteArrayOutputStream();
        MessageDigest digest = sha1();
        // The buffer carries over from one file to the next, so pieces span file boundaries. With
        // 16 KiB pieces and two 10 KiB files, the first piece is 10 KiB from the first file plus 6
        // KiB from the second. The final 4 KiB is hashed after the loop.
        byte[] buffer = new byte[pieceSize];
        int filled = 0;
        for (File f : files) {
            try (InputStream in = new FileInputStream(f)) {
                int n;
                // Reads only into the space left in the current piece. read returns -1 at end of
                // file, which ends the loop.
                while ((n = in.read(buffer, filled, pieceSize - filled)) > 0) {
                    filled += n;
                    if (filled == pieceSize) {
                        digest.update(buffer, 0, filled);
                        // digest() also resets the digest for the next piece.
                        pieces.write(digest.digest());
                        filled = 0;
                    }
                }
            }
        }
        // The last piece may be shorter than pieceSize. It is hashed only when it is non-empty.
        if (filled > 0) {
            digest.update(buffer, 0, filled);
            pieces.write(digest.digest());
        }
        // Wrapped as a ByteBuffer so the encoder writes raw bytes instead of text.
        dict.put("pieces", ByteBuffer.wrap(pieces.toByteArray()));
        Map<String, Object> torrent = new TreeMap<>();
        if (!trackers.isEmpty()) {
            // The first tracker is the main announce URL, and each tracker also gets its own tier.
            torrent.put("announce", trackers.get(0));
            List<Object> tiers = new ArrayList<>();
            for (String t : trackers) {
                tiers.add(Arrays.asList(t));
            }
            torrent.put("announce-list", tiers);
        }
        torrent.put("info", dict);
        TorrentInfo info = fromTorrentData(new Bencode(true).encode(torrent), root.getAbsolutePath());
        // filePaths begin with root's name, so the parent folder as savePath points them back at
        // the files on disk.
        info.savePath = root.getParent();
        return info;
    }

    private static void collect(File file, List<File> out) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File child : children) {
                    collect(child, out);
                }
            }
        } else {
            out.add(file);
        }
    }

    private static String text(Object value) {
        if (value instanceof ByteBuffer) {
            // A duplicate is read, so the value's own position stays put and the same buffer can
            // be converted more than once, as on the announce-list lines.
            ByteBuffer b = ((ByteBuffer) value).duplicate();
            byte[] bytes = new byte[b.remaining()];
            b.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return value == null ? null : value.toString();
    }

    /**
     * Every Java platform must provide SHA-1, so the checked exception is rethrown unchecked.
     */
    private static MessageDigest sha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1Hex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha1().digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    protected TorrentInfo(Parcel in) {
        name = in.readString();
        sha1Hash = in.readString();
        source = in.readString();
        savePath = in.readString();
        trackers = in.createStringArrayList();
        filePaths = in.createStringArrayList();
        fileSizes = in.createLongArray();
        selected = in.createBooleanArray();
        torrentData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sha1Hash);
        dest.writeString(source);
        dest.writeString(savePath);
        dest.writeStringList(trackers);
        dest.writeStringList(filePaths);
        dest.writeLongArray(fileSizes);
        dest.writeBooleanArray(selected);
        dest.writeByteArray(torrentData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TorrentInfo> CREATOR = new Creator<TorrentInfo>() {
        @Override
        public TorrentInfo createFromParcel(Parcel in) {
            return new TorrentInfo(in);
        }

        @Override
        public TorrentInfo[] newArray(int size) {
            return new TorrentInfo[size];
        }
    };
}
