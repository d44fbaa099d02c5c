// Stand-in for the video service used in runs and tests: part of the replacement server in stubs/server.
package stubs.server;

/**
 * Thrown by an endpoint to answer with a service error: HTTP 200 and {code, message} in the body,
 * as the service does (for example -101 for a missing login, -404 for an unknown video).
 */
public final class StubError extends Exception {
    public final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
