// Stand-in for the video service used in runs and tests: part of the replacement server in stubs/server.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server, as an endpoint sees it: method, path, decoded query and
 * form parameters, cookies and the login session; plus the service's answer shapes (ok, error)
 * and cookies to set on the answer.
 */
public final class Call {
    public final Catalog catalog;
    public final String method;
    public final String path;
    public final Map<String, String> query;
    /** Fields of an application/x-www-form-urlencoded body; empty otherwise. */
    public final Map<String, String> form;
    public final Map<String, String> cookies;
    /** The raw request body (a protobuf or JSON body, for endpoints that take one). */
    public final byte[] body;
    private final HttpExchange exchange;
    private final List<String> setCookies = new ArrayList<>();

    /** A non-JSON answer: bytes with a content type and an HTTP status. */
    public static final class Raw {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Call(HttpExchange exchange, Catalog catalog) throws IOException {
        this.exchange = exchange;
        this.catalog = catalog;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = decodePairs(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // Only a form-urlencoded body is parsed into form; a JSON or protobuf body stays in body
        // alone, and param then sees the query only.
        this.form = type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")
                ? decodePairs(new String(body, StandardCharsets.UTF_8))
                : new LinkedHashMap<>();
        this.cookies = new LinkedHashMap<>();
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    /** A query parameter, else a form field, else null. */
    public String param(String name) {
        String value = query.get(name);
        return value != null ? value : form.get(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    public long longParam(String name, long fallback) {
        try {
            String value = param(name);
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** This server's own base, http://127.0.0.1:PORT. */
    public String baseUrl() {
        return "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    /** A catalogue path such as "/stub/img/u1.png" made absolute on this server; URLs stay as they are. */
    public String absolute(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? baseUrl() + pathOrUrl : pathOrUrl;
    }

    /** The login session of the request's session cookie, or null. */
    public Catalog.Session session() {
        return catalog.session(cookies.get(Catalog.SESSION_COOKIE));
    }

    /** The logged-in user's mid; without a login, the service's -101 error. */
    public long requireLogin() throws StubError {
        Catalog.Session session = session();
        if (session == null) {
            throw new StubError(-101, "账号未登录");
        }
        return session.mid;
    }

    /** Checks form (or query) field "csrf" against the session's token, as write requests need. */
    public void requireCsrf() throws StubError {
        Catalog.Session session = session();
        if (session == null) {
            throw new StubError(-101, "账号未登录");
        }
        if (!session.csrf.equals(param("csrf"))) {
            throw new StubError(-111, "csrf 校验失败");
        }
    }

    /** Sets a cookie on the answer, host-only with path /. */
    public void setCookie(String name, String value, long maxAgeSec) {
        setCookies.add(name + "=" + value + "; Path=/; Max-Age=" + maxAgeSec);
    }

    /** The service's success answer {code: 0, message: "0", ttl: 1, data}. */
    public static Map<String, Object> ok(Object data) {
        return Json.map("code", 0, "message", "0", "ttl", 1, "data", data);
    }

    /** The service's error answer {code, message, ttl: 1}. */
    public static Map<String, Object> error(int code, String message) {
        return Json.map("code", code, "message", message, "ttl", 1);
    }

    void send(int status, Object reply) throws IOException {
        byte[] bytes;
        String contentType;
        if (reply instanceof Raw) {
            Raw raw = (Raw) reply;
            status = raw.status;
            contentType = raw.contentType;
            bytes = raw.bytes;
        } else {
            contentType = "application/json; charset=utf-8";
            bytes = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        for (String cookie : setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        // An empty body is sent with length -1, which tells HttpServer there is no body; for a Raw
        // reply, the Raw's status replaces the one passed in.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> decodePairs(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // putIfAbsent keeps the first of repeated names, so a=1&a=2 gives a=1. A pair without
            // '=' gives an empty value, and names and values are decoded only after splitting, so
            // an encoded %26 or %3D stays inside its value.
            pairs.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return pairs;
    }
}
