/*
 * Four install states, from unsupported through needing an update to installed.
 */
package app.ijkplayer;

public enum InstallStatus {
    Unsupported,
    NotInstalled,
    NeedsUpdate,
    Installed
}
