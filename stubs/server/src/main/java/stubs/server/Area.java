// Stand-in for the video service used in runs and tests: part of the replacement server in stubs/server.
package stubs.server;

/**
 * One area of the stand-in server's endpoints (login, feeds, comments, ...). Each area is a public
 * class with a no-argument constructor in the package stubs.server.areas; the server finds them
 * there on start, so a new area is a new file and touches no other.
 */
public interface Area {
    /** Adds the area's endpoints; a path and method taken by another area fails the start. */
    void register(Router router, Catalog catalog);
}
