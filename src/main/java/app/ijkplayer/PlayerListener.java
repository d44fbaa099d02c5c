package app.ijkplayer;

import j0.b0_2;
import j0.d0_2;
import j0.h0_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.category2.PlayerEventListener;
import app.log.AppLog;

/**
 * Forwards player events to the controller's listeners and logs quality-switch diagnostics.
 */
public final class PlayerListener implements j0.O_2 {

    public final HttpStatsRecorder controller;

    public PlayerListener(HttpStatsRecorder controller) {
            this.controller = controller;
    }

    @Override
    public void I(d0_2 tracks) {
        S3.h_2.e(tracks, "tracks");
        // Log track changes while a target quality is pending.
        HttpStatsRecorder controller = this.controller;
        Integer targetQn = controller.targetQn;
        if (targetQn != null) {
            AppLog logs = AppLog.instance;
            String summary = HttpStatsRecorder.describeTracks(tracks);
            AppLog.info(
                    "QualitySwitch",
                    "tracks changed targetQn=" + targetQn + " " + summary,
                    null
            );
        }
        controller.updateTracks(tracks);
    }

    @Override
    public void M(boolean isLoading) {
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        // The copy-on-write set lets listeners add or remove themselves during dispatch without
        // breaking iteration.
        for (PlayerEventListener listener : listeners) {
            listener.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void a(h0_2 videoSize) {
        S3.h_2.e(videoSize, "videoSize");
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            listener.onVideoSizeChanged(videoSize.a, videoSize.b);
        }
    }

    @Override
    public void b(j0.K_2 error) {
        S3.h_2.e(error, "error");
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            listener.onError(error);
        }
    }

    @Override
    public void r(int reason, j0.P_2 oldPosition, j0.P_2 newPosition) {
        // Logs each jump of the playback position together with the pending target quality.
        AppLog logs = AppLog.instance;
        // Difference of the two positions' f fields; negative for a backward jump.
        long delta = newPosition.f - oldPosition.f;
        HttpStatsRecorder controller = this.controller;
        Integer targetQn = controller.targetQn;
        // -1 in the log means no target quality is pending.
        int targetQnValue = targetQn != null ? targetQn.intValue() : -1;
        AppLog.info(
                "QualitySwitch",
                "position discontinuity reason=" + reason
                        + " old=" + oldPosition.f + " new=" + newPosition.f + " delta=" + delta
                        + " targetQn=" + targetQnValue,
                null
        );
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            listener.onPositionDiscontinuity(newPosition.f);
        }
    }

    @Override
    public void w(int playbackSuppressionReason) {
        CopyOnWriteArraySet<PlayerEventListener> listeners = controller.listeners;
        for (PlayerEventListener listener : listeners) {
            listener.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }
    }

    // The remaining callbacks are not used.

    @Override
    public void D(int width, int height) {
    }

    @Override
    public void H(j0.C_2 mediaItem, int reason) {
    }

    @Override
    public void J(l0.c_2 cueGroup) {
    }

    @Override
    public void L(j0.H_2 deviceInfo) {
    }

    @Override
    public void C(boolean enabled) {
    }

    @Override
    public void c(int value) {
    }

    @Override
    public void d(int value) {
    }

    @Override
    public void e(j0.F_2 metadata) {
    }

    @Override
    public void f(j0.N_2 timeline) {
    }

    @Override
    public void h(b0_2 mediaMetadata) {
    }

    @Override
    public void i(int value) {
    }

    @Override
    public void k(boolean enabled) {
    }

    @Override
    public void l() {
    }

    @Override
    public void m(boolean enabled) {
    }

    @Override
    public void n(j0.L_2 commands) {
    }

    @Override
    public void o(List list) {
    }

    @Override
    public void p(int value, boolean enabled) {
    }

    @Override
    public void t(int value) {
    }

    @Override
    public void u(j0.M_2 parameters) {
    }

    @Override
    public void q(int value, boolean enabled) {
    }

    @Override
    public void x(j0.K_2 playerError) {
    }
}
