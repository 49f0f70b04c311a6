// Stand-in server for the services the app reaches (search suggestions, more-apps list, the
// torrent-search site with its torrent pages and .torrent files, movie info), on loopback only.
// Its data is stub-data.txt beside this file. Port: system property stub.port, default 18765.
package stubserver;

import com.dampcake.bencode.Bencode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int PORT = Integer.getInteger("stub.port", 18765);
    private static final int PIECE = 262144;
    private static HttpServer server;
    private final List<String[]> records = new ArrayList<>();
    private final Map<String, String[]> torrentsByHash = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on http://127.0.0.1:" + PORT);
    }

    /** Starts the server once; a server already on the port (from another class loader) is kept. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        StubServer stub = new StubServer();
        stub.load();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/suggest", stub::suggest);
        server.createContext("/moreapps", stub::moreApps);
        server.createContext("/site/", stub::site);
        server.createContext("/files/", stub::torrentFile);
        server.createContext("/omdb", stub::movie);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void load() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/java/stubserver/stub-data.txt"))) {
            if (!line.startsWith("#") && !line.isBlank()) {
                String[] r = line.split("\\|", -1);
                records.add(r);
                if (r[0].equals("torrent")) {
                    torrentsByHash.put(infoHash(r), r);
                }
            }
        }
    }

    private List<String[]> all(String kind) {
        List<String[]> list = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(kind)) {
                list.add(r);
            }
        }
        return list;
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String part : q.split("&")) {
                String[] kv = part.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
        }
        return "";
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** [text, [suggestions starting with text]] */
    private void suggest(HttpExchange ex) throws IOException {
        String q = query(ex, "q").toLowerCase(Locale.ROOT);
        StringBuilder list = new StringBuilder();
        for (String[] r : all("suggest")) {
            if (r[1].startsWith(q)) {
                list.append(list.length() > 0 ? "," : "").append(json(r[1]));
            }
        }
        send(ex, "application/json", "[" + json(q) + ",[" + list + "]]");
    }

    /** The other apps, as [{name, image, url}]. */
    private void moreApps(HttpExchange ex) throws IOException {
        String id = query(ex, "id");
        StringBuilder list = new StringBuilder();
        for (String[] r : all("app")) {
            if (!r[3].endsWith("id=" + id)) {
                list.append(list.length() > 0 ? "," : "").append("{\"name\":").append(json(r[1]))
                        .append(",\"image\":").append(json(base(ex) + r[2])).append(",\"url\":").append(json(r[3])).append('}');
            }
        }
        send(ex, "application/json", "[" + list + "]");
    }

    /** The search page (/site/s/?q=) or a torrent's page (/site/magnet:?xt=...). */
    private void site(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/site/magnet:")) {
            String[] t = torrentsByHash.get(query(ex, "xt").replace("urn:btih:", ""));
            if (t == null) {
                send(ex, 404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, "text/html", "<html><body><h1>" + t[3] + "</h1><div class=\"download\"><a href=\"" + base(ex)
                    + "/files/" + infoHash(t) + ".torrent\">Download torrent</a></div></body></html>");
            return;
        }
        String[] words = query(ex, "q").toLowerCase(Locale.ROOT).trim().split("\\s+");
        StringBuilder rows = new StringBuilder("<tr class=\"header\"><th>Type</th><th>Name</th><th>SE</th><th>LE</th></tr>");
        for (String[] t : all("torrent")) {
            boolean match = true;
            for (String w : words) {
                match &= t[3].toLowerCase(Locale.ROOT).contains(w);
            }
            if (match) {
                String hash = infoHash(t);
                rows.append("<tr><td><a href=\"/browse/1\">").append(t[1]).append("</a><br><a href=\"/browse/2\">")
                        .append(t[2]).append("</a></td><td><div class=\"detName\"><a href=\"/torrent/").append(hash)
                        .append("\">").append(t[3]).append("</a></div><a href=\"magnet:?xt=urn:btih:").append(hash)
                        .append("&amp;dn=").append(URLEncoder.encode(t[3], StandardCharsets.UTF_8)).append("\">Magnet</a>");
                if (!t[9].isEmpty()) {
                    rows.append("<img alt=\"").append(t[9]).append("\" src=\"/icon.png\">");
                }
                rows.append("<font class=\"detDesc\">Uploaded ").append(t[4]).append(", Size ").append(t[5])
                        .append(", ULed by ").append(t[6]).append("</font></td><td>").append(t[7]).append("</td><td>")
                        .append(t[8]).append("</td></tr>");
            }
        }
        send(ex, "text/html", "<html><body><table id=\"searchResult\">" + rows + "</table></body></html>");
    }

    /** A torrent's .torrent file. */
    private void torrentFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length()).replace(".torrent", "");
        String[] t = torrentsByHash.get(name);
        if (t == null) {
            send(ex, 404, "text/plain", "no such torrent".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> torrent = new TreeMap<>();
        torrent.put("announce", base(ex) + "/announce");
        torrent.put("info", info(t));
        send(ex, 200, "application/x-bittorrent", new Bencode(true).encode(torrent));
    }

    /** The info dictionary of a one-file torrent whose content is that many zero bytes. */
    private static Map<String, Object> info(String[] t) {
        long length = Long.parseLong(t[10]);
        byte[] piece = new byte[PIECE];
        ByteBuffer pieces = ByteBuffer.allocate((int) ((length + PIECE - 1) / PIECE) * 20);
        for (long done = 0; done < length; done += PIECE) {
            pieces.put(sha1(piece, (int) Math.min(PIECE, length - done)));
        }
        Map<String, Object> info = new TreeMap<>();
        info.put("name", t[3]);
        info.put("length", length);
        info.put("piece length", (long) PIECE);
        info.put("pieces", ByteBuffer.wrap(pieces.array()));
        return info;
    }

    private static String infoHash(String[] t) {
        StringBuilder hex = new StringBuilder();
        byte[] encoded = new Bencode(true).encode(info(t));
        for (byte b : sha1(encoded, encoded.length)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] sha1(byte[] data, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(data, 0, length);
            return digest.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Movie info for the first movie whose title the asked title contains. */
    private void movie(HttpExchange ex) throws IOException {
        String title = query(ex, "t").toLowerCase(Locale.ROOT);
        for (String[] m : all("movie")) {
            if (title.contains(m[1].toLowerCase(Locale.ROOT))) {
                // Only Title, Poster, imdbRating and Response are returned, unlike OMDb, which
                // also returns fields such as Year, Genre and Plot; no apikey is read here, while
                // OMDb answers a request without one with an error.
                send(ex, "application/json", "{\"Title\":" + json(m[1]) + ",\"Poster\":" + json(base(ex) + m[2])
                        + ",\"imdbRating\":" + json(m[3]) + ",\"Response\":\"True\"}");
                return;
            }
        }
        send(ex, "application/json", "{\"Response\":\"False\",\"Error\":\"Movie not found!\"}");
    }
}
