// Stand-in for the video service used in runs and tests: part of the replacement server in stubs/server.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * The stand-in server's data and state. It loads data/catalog.json and then every other *.json in
 * the same folder (by name), each a JSON object whose top-level keys join one tree; a key may
 * stand in one file only. Areas read and change that tree, keep their own state under a name
 * (state), and share the login sessions. The server runs every request under this object's lock,
 * so areas need no locking of their own.
 */
public final class Catalog {
    /** Cookie carrying the login session (the name the app's cookie store reads). */
    public static final String SESSION_COOKIE = "SESSDATA";
    /** Cookie carrying the logged-in user's mid (the name the app's account store reads). */
    public static final String MID_COOKIE = "DedeUserID";
    /** Cookie carrying the session's csrf token, which write requests send back as form field "csrf". */
    public static final String CSRF_COOKIE = "csrf";

    /** The folder the data files came from (media files that areas serve may lie there too). */
    public final Path dataDir;
    /** The merged data tree. */
    public final Map<String, Object> data = new LinkedHashMap<>();
    /** The port the chat info names: the one front port when a front stands before this server, else 0 (the chat socket's own). */
    public volatile int chatInfoPort;
    private final Map<String, Object> state = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A login session: its cookie token, the user and the csrf token. */
    public static final class Session {
        public final String token;
        public final long mid;
        public final String csrf;

        Session(String token, long mid, String csrf) {
            this.token = token;
            this.mid = mid;
            this.csrf = csrf;
        }
    }

    public Catalog(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        List<Path> files = new ArrayList<>();
        Path main = dataDir.resolve("catalog.json");
        if (!Files.isRegularFile(main)) {
            throw new IOException("no catalog.json in " + dataDir.toAbsolutePath());
        }
        files.add(main);
        try (Stream<Path> others = Files.list(dataDir)) {
            others.filter(p -> p.getFileName().toString().endsWith(".json") && !p.equals(main))
                    .sorted()
                    .forEach(files::add);
        }
        for (Path file : files) {
            Object parsed;
            try {
                parsed = Json.parse(Files.readString(file, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new IOException(file + ": " + e.getMessage(), e);
            }
            if (!(parsed instanceof Map)) {
                throw new IOException(file + ": not a JSON object");
            }
            for (Map.Entry<String, Object> entry : Json.obj(parsed).entrySet()) {
                if (data.containsKey(entry.getKey())) {
                    throw new IOException(file + ": key \"" + entry.getKey() + "\" is already in another data file");
                }
                data.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The objects of a top-level array, such as "videos"; empty when absent. */
    public List<Map<String, Object>> list(String key) {
        return Json.objects(data.get(key));
    }

    /** The first object of a top-level array whose field equals value (numbers by value), or null. */
    public Map<String, Object> find(String listKey, String field, Object value) {
        for (Map<String, Object> item : list(listKey)) {
            Object current = item.get(field);
            if (current instanceof Number && value instanceof Number) {
                if (((Number) current).longValue() == ((Number) value).longValue()) {
                    return item;
                }
            } else if (current != null && value != null && current.toString().equals(value.toString())) {
                return item;
            }
        }
        return null;
    }

    public Map<String, Object> user(long mid) {
        return find("users", "mid", mid);
    }

    public Map<String, Object> videoByBvid(String bvid) {
        return find("videos", "bvid", bvid);
    }

    public Map<String, Object> videoByAid(long aid) {
        return find("videos", "aid", aid);
    }

    /** The user a QR login confirms when the confirm call names none. */
    public long accountMid() {
        return Json.lng(data, "account_mid", 0L);
    }

    /**
     * Named state of an area, made by init on first use; for example
     * {@code catalog.state("likes", HashSet::new)}.
     */
    @SuppressWarnings("unchecked")
    public <T> T state(String name, Supplier<T> init) {
        return (T) state.computeIfAbsent(name, key -> init.get());
    }

    /** Opens a login session for the user. */
    public Session openSession(long mid) {
        Session session = new Session(token(), mid, token());
        sessions.put(session.token, session);
        return session;
    }

    /** The session of a session cookie value, or null. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends a session, as an expired login does. */
    public void closeSession(String token) {
        sessions.remove(token);
    }

    /** A fresh random token of 32 hex digits. */
    public String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }
}
