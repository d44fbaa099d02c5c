// Stand-in for the video service used in runs and tests: part of the replacement server in stubs/server.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server's endpoints by method and exact path (without the query). */
public final class Router {
    /** One endpoint. It returns a JSON value (Map or List, sent as JSON) or a Call.Raw. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    private static final String ANY = "*";
    private final Map<String, Endpoint> routes = new HashMap<>();

    public void get(String path, Endpoint endpoint) {
        add("GET", path, endpoint);
    }

    public void post(String path, Endpoint endpoint) {
        add("POST", path, endpoint);
    }

    /** An endpoint for every method, for paths the app calls with either GET or POST. */
    public void any(String path, Endpoint endpoint) {
        add(ANY, path, endpoint);
    }

    private void add(String method, String path, Endpoint endpoint) {
        if (!path.startsWith("/")) {
            throw new IllegalArgumentException("path must start with /: " + path);
        }
        if (routes.containsKey(key(method, path)) || routes.containsKey(key(ANY, path))
                || (method.equals(ANY) && hasPath(path))) {
            throw new IllegalStateException("endpoint registered twice: " + method + " " + path);
        }
        routes.put(key(method, path), endpoint);
    }

    /** The endpoint for this method and path, or null. */
    public Endpoint find(String method, String path) {
        Endpoint endpoint = routes.get(key(method, path));
        return endpoint != null ? endpoint : routes.get(key(ANY, path));
    }

    /** Whether some method has an endpoint at this path. */
    public boolean hasPath(String path) {
        for (String key : routes.keySet()) {
            if (key.endsWith(" " + path)) {
                return true;
            }
        }
        return false;
    }

    private static String key(String method, String path) {
        return method + " " + path;
    }
}
