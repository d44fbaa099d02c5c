package app.host;

/** A root page that reloads its content when the host asks for a refresh. */
public interface RefreshHandler {
    /** Returns true when the page took the refresh request. */
    boolean handleRefresh();
}
