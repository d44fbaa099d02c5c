// Stand-in for the video service used in runs and tests: the one address of the replacement server and its gRPC service.
package stubs.server;

import stubs.server.areas.LiveChatArea;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One port of 127.0.0.1 for both halves of the stand-in, since the app sends its JSON requests and
 * its gRPC calls to the host and port of one setting (apiBaseUrl): a connection that opens with
 * the HTTP/2 preface goes on to the gRPC server, a live chat socket's upgrade request to the chat
 * socket server, any other to the JSON server.
 * Start: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.StubFront -Dexec.args=8080}
 */
public final class StubFront {
    private static final byte[] HTTP2_PREFACE = "PRI * HTTP/2.0".getBytes(StandardCharsets.US_ASCII);
    /** The first bytes of a live chat socket's upgrade request, which go on to the chat socket server. */
    private static final byte[] CHAT_SOCKET = "GET /sub ".getBytes(StandardCharsets.US_ASCII);

    private final ServerSocket socket;
    private final int jsonPort;
    private final int grpcPort;

    public StubFront(int port, StubServer stub, PlayUrlGrpcServer grpc) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.jsonPort = portOf(stub.baseUrl());
        this.grpcPort = portOf(grpc.baseUrl());
        // The catalogue's chatInfoPort is set to this front's port, not the JSON server's; the
        // socket is already bound here, so a port of 0 has by now become a real free port.
        stub.catalog().chatInfoPort = socket.getLocalPort();
    }

    private static int portOf(String baseUrl) {
        return Integer.parseInt(baseUrl.substring(baseUrl.lastIndexOf(':') + 1));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public StubFront start() {
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> route(client), "stub-front-route").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stub-front");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void route(Socket client) {
        try {
            PushbackInputStream in = new PushbackInputStream(client.getInputStream(), HTTP2_PREFACE.length);
            byte[] head = in.readNBytes(HTTP2_PREFACE.length);
            in.unread(head);
            // Routing blocks until the first 14 bytes have arrived or the client closes; the chat
            // prefix is compared on only the first nine of them, and a shorter head matches
            // neither prefix and goes to the JSON server.
            int port = Arrays.equals(head, HTTP2_PREFACE) ? grpcPort
                    : Arrays.equals(Arrays.copyOf(head, CHAT_SOCKET.length), CHAT_SOCKET) ? LiveChatArea.chatPort() : jsonPort;
            Socket upstream = new Socket(InetAddress.getByName("127.0.0.1"), port);
            Thread back = new Thread(() -> pipe(upstreamIn(upstream), clientOut(client), client, upstream), "stub-front-back");
            back.start();
            pipe(in, upstream.getOutputStream(), client, upstream);
        } catch (IOException e) {
            close(client, null);
        }
    }

    private static InputStream upstreamIn(Socket upstream) {
        try {
            return upstream.getInputStream();
        } catch (IOException e) {
            return InputStream.nullInputStream();
        }
    }

    private static OutputStream clientOut(Socket client) {
        try {
            return client.getOutputStream();
        } catch (IOException e) {
            return OutputStream.nullOutputStream();
        }
    }

    private static void pipe(InputStream in, OutputStream out, Socket a, Socket b) {
        try {
            in.transferTo(out);
        } catch (IOException ignored) {
            // one side closed: close both
        }
        close(a, b);
    }

    private static void close(Socket a, Socket b) {
        try {
            a.close();
            if (b != null) {
                b.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Starts the JSON server and the gRPC service on free ports behind one front port (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = new StubServer(0).start();
        PlayUrlGrpcServer grpc = new PlayUrlGrpcServer(stub).start();
        StubFront front = new StubFront(port, stub, grpc).start();
        System.out.println("stub server listening on " + front.baseUrl());
    }
}
