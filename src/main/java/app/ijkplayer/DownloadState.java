package app.ijkplayer;

/**
 * A state of the native engine's download and install, as the progress reporter receives it:
 * OnNoopClick (started), DownloadingState (bytes so far), InstallingState (unpacking).
 */
public abstract class DownloadState {
}
