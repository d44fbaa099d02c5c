// Stand-in for the video service used in runs and tests: the replacement server's entry point (stubs/server).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * A small working replacement of the video service on 127.0.0.1, serving from the data files in
 * stubs/server/data. Its endpoints come from the Area classes in stubs.server.areas.
 *
 * <p>From a shell: {@code java -cp CLASSES stubs.server.StubServer [PORT [DATA_DIR]]}, PORT 0 (the
 * default) picking a free port. In a test:
 * {@code StubServer server = new StubServer(0).start(); ... server.baseUrl() ... server.stop();}
 */
public final class StubServer {
    private static final String AREA_PACKAGE = "stubs.server.areas";

    private final int requestedPort;
    private final Catalog catalog;
    private final Router router = new Router();
    private HttpServer server;
    private ExecutorService executor;

    /** A server on the port (0 = any free port) with the default data folder (see defaultDataDir). */
    public StubServer(int port) throws IOException {
        this(port, defaultDataDir());
    }

    public StubServer(int port, Path dataDir) throws IOException {
        this.requestedPort = port;
        this.catalog = new Catalog(dataDir);
        for (Area area : findAreas()) {
            area.register(router, catalog);
        }
    }

    /**
     * The data folder: the system property stub.data when set, else stubs/server/data under the
     * working folder or the nearest parent folder that has one.
     */
    public static Path defaultDataDir() {
        String property = System.getProperty("stub.data");
        if (property != null && !property.isBlank()) {
            return Path.of(property);
        }
        Path relative = Path.of("stubs", "server", "data");
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isDirectory(dir.resolve(relative))) {
                return dir.resolve(relative);
            }
        }
        return relative;
    }

    public synchronized StubServer start() throws IOException {
        if (server != null) {
            return this;
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", this::handle);
        created.start();
        server = created;
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The port the server listens on (after start). */
    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("server not started");
        }
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for the app's apiBaseUrl setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Catalog catalog() {
        return catalog;
    }

    private void handle(HttpExchange exchange) {
        try {
            Call call = new Call(exchange, catalog);
            Router.Endpoint endpoint = router.find(call.method, call.path);
            int status = 200;
            Object reply;
            if (endpoint == null) {
                boolean known = router.hasPath(call.path);
                System.err.println("stub server: no endpoint for " + call.method + " " + call.path);
                status = known ? 405 : 404;
                reply = known ? Call.error(-405, "method not allowed") : Call.error(-404, "no such endpoint");
            } else {
                synchronized (catalog) {
                    try {
                        reply = endpoint.handle(call);
                    } catch (StubError e) {
                        reply = Call.error(e.code, e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 500;
                        reply = Call.error(-500, String.valueOf(e));
                    }
                }
            }
            call.send(status, reply);
        } catch (IOException e) {
            System.err.println("stub server: " + e);
        } finally {
            exchange.close();
        }
    }

    /** Every public Area class in stubs.server.areas beside this class (a folder or a jar), by name. */
    private static List<Area> findAreas() throws IOException {
        // The class's own resource URL, not its code source: a test runner's class loader may give no location.
        String self = StubServer.class.getResource("StubServer.class").toString();
        Path root;
        try {
            root = self.startsWith("jar:")
                    ? Path.of(new java.net.URI(self.substring(4, self.indexOf("!/"))))
                    : Path.of(new java.net.URI(self)).getParent().getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        String folder = AREA_PACKAGE.replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            Path dir = root.resolve(folder);
            if (Files.isDirectory(dir)) {
                try (Stream<Path> files = Files.list(dir)) {
                    files.map(p -> p.getFileName().toString()).forEach(names::add);
                }
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(folder) && name.indexOf('/', folder.length()) < 0) {
                        names.add(name.substring(folder.length()));
                    }
                }
            }
        }
        names.sort(null);
        List<Area> areas = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            String className = AREA_PACKAGE + "." + name.substring(0, name.length() - ".class".length());
            try {
                Class<?> type = Class.forName(className);
                if (Area.class.isAssignableFrom(type) && !type.isInterface()
                        && java.lang.reflect.Modifier.isPublic(type.getModifiers())) {
                    areas.add((Area) type.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot load area " + className, e);
            }
        }
        return areas;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? new StubServer(port, Path.of(args[1])) : new StubServer(port);
        server.start();
        System.out.println("stub server listening on " + server.baseUrl());
    }
}
