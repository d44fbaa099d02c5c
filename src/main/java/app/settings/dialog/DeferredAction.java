/*
 * Runnable that holds a kind, a flag and three captured objects, and picks its work by kind when
 * run. Kinds 0 and 1 remove a modal entry's root view through the popup host; kind 1 does so only
 * while that entry is still the host's active popup, so a stale posted removal does nothing. Any
 * other kind, which the ExoPlayer constructor fixes at 2, creates a media metrics listener. It may
 * attach that listener to the player, and then writes the listener's log session id into the
 * PlayerId once.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.view.View;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.analytics.PlayerId;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    /**
     * Metrics variant: kind is fixed at 2, so run takes the default branch.
     */
    public DeferredAction(Context context, boolean flag, ExoPlayer collector, PlayerId sessionHolder) {
        this.kind = 2;
        this.first = context;
        this.flag = flag;
        this.second = collector;
        this.third = sessionHolder;
    }

    @Override
    public final void run() {
        MediaMetricsListener metricsSession;
        boolean noSessionYet;
        switch (this.kind) {
            case 0:
                PopupHost popupHost = (PopupHost) this.first;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                ModalEntry modalEntry = (ModalEntry) this.second;
                Intrinsics.checkNotNullParameter(modalEntry, "$entry");
                View view = (View) this.third;
                Intrinsics.checkNotNullParameter(view, "$root");
                // Kind 0 removes without checking, even if another popup has become active since
                // this runnable was posted.
                PopupHost.removePopup(popupHost, modalEntry, this.flag, view);
                return;
            case 1:
                PopupHost host = (PopupHost) this.first;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ModalEntry entry = (ModalEntry) this.second;
                Intrinsics.checkNotNullParameter(entry, "$entry");
                View root = (View) this.third;
                Intrinsics.checkNotNullParameter(root, "$root");
                // Identity check: if a newer popup has replaced entry before this runs, the
                // runnable skips the removal and leaves the newer popup alone.
                if (host.activePopup == entry) {
                    PopupHost.removePopup(host, entry, this.flag, root);
                }
                return;
            default:
                Context context = (Context) this.first;
                boolean addListener = this.flag;
                ExoPlayer collector = (ExoPlayer) this.second;
                PlayerId sessionHolder = (PlayerId) this.third;
                // getSystemService returns null on devices that lack the media metrics service,
                // and then no listener is created.
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
                if (mediaMetricsManager != null) {
                    metricsSession = MediaMetricsListener.create(context);
                } else {
                    metricsSession = null;
                }
                // If the service is missing, a warning is logged and the run ends without touching
                // the player or the session id.
                if (metricsSession == null) {
                    Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.");
                    return;
                }
                // The flag only decides whether the listener is added to the player; the session
                // id is assigned either way.
                if (addListener) {
                    collector.addAnalyticsListener(metricsSession);
                }
                LogSessionId sessionId = metricsSession.getLogSessionId();
                // Locking on the PlayerId makes the check and the set one step; checkState throws
                // IllegalStateException if a session id other than LOG_SESSION_ID_NONE was already
                // set.
                synchronized (sessionHolder) {
                    PlayerId holder = sessionHolder;
                    holder.getClass();
                    if (!holder.getLogSessionId().equals(LogSessionId.LOG_SESSION_ID_NONE)) {
                        noSessionYet = false;
                    } else {
                        noSessionYet = true;
                    }
                    Assertions.checkState(noSessionYet);
                    holder.setLogSessionId(sessionId);
                }
                return;
        }
    }

    /**
     * Popup variant: kind 0 or 1 decides whether the removal is guarded by the active-popup check.
     */
    public DeferredAction(PopupHost popupHost, ModalEntry modalEntry, boolean flag, View view, int kind) {
        this.kind = kind;
        this.first = popupHost;
        this.second = modalEntry;
        this.flag = flag;
        this.third = view;
    }
}
