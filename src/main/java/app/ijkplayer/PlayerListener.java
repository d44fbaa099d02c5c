/*
 * Media3 Player.Listener that bridges player callbacks to an HttpStatsRecorder. Loading, video
 * size, error, position and suppression callbacks fan out to every PlayerEventListener in
 * controller.listeners. Track changes go to controller.updateTracks instead. Track and position
 * changes also write QualitySwitch log lines, using controller.targetQn as the pending-switch
 * marker.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.category2.PlayerEventListener;
import app.log.AppLog;

/**
 * Forwards player events to the controller's listeners and logs quality-switch diagnostics.
 */
public final class PlayerListener implements Player.Listener {

    /**
     * Shared controller that supplies targetQn, listeners, describeTracks and updateTracks; this
     * class keeps no state of its own.
     */
    public final HttpStatsRecorder controller;

    public PlayerListener(HttpStatsRecorder controller) {
            this.controller = controller;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        // Log track changes while a target quality is pending.
        HttpStatsRecorder controller = this.controller;
        Integer targetQn = controller.targetQn;
        if (targetQn != null) {
            AppLog logs = AppLog.instance;
            // The track summary is built only while a target quality is set, so ordinary track
            // changes skip that work.
            String summary = HttpStatsRecorder.describeTracks(tracks);
            AppLog.info(
                    "QualitySwitch",
                    "tracks changed targetQn=" + targetQn + " " + summary,
                    null
            );
        }
        // Runs on every track change, whether or not a switch is pending, and only after the log
        // line is written.
        controller.updateTracks(tracks);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // The set is copy-on-write, so the loop iterates a snapshot, and a listener that
        // unregisters itself during the callback causes no ConcurrentModificationException.
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            listener.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            // Only width and height are forwarded; the other VideoSize fields are not passed on.
            listener.onVideoSizeChanged(videoSize.width, videoSize.height);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Logs each jump of the playback position together with the pending target quality.
        AppLog logs = AppLog.instance;
        // Difference of the two positions in ms; negative for a backward jump.
        long delta = newPosition.positionMs - oldPosition.positionMs;
        HttpStatsRecorder controller = this.controller;
        Integer targetQn = controller.targetQn;
        // When no target quality is set, the log shows -1.
        int targetQnValue = targetQn != null ? targetQn.intValue() : -1;
        AppLog.info(
                "QualitySwitch",
                "position discontinuity reason=" + reason
                        + " old=" + oldPosition.positionMs + " new=" + newPosition.positionMs + " delta=" + delta
                        + " targetQn=" + targetQnValue,
                null
        );
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            // Listeners receive only the new position. For example, a backward seek from 10000 to
            // 4000 logs delta=-6000 and reports 4000.
            listener.onProgressChanged(newPosition.positionMs);
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            // The Media3 suppression reason integer is passed through unchanged.
            listener.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }
    }

    // The other Player.Listener callbacks keep their empty defaults.
}
