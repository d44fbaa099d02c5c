/*
 * Implements two two-argument callbacks for LivePlayerActivity, chosen by kind. Both null-check
 * the PlaybackConfig they receive and otherwise ignore it. Kind 0 records the reported host in
 * progressState, and any other kind adds a byte count to the activity's DownloadSpeedTracker. Each
 * returns Unit.
 */
package app.category2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.player.DownloadSpeedTracker;
import app.player.PlaybackConfig;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

import blbl.cat3399.feature.live.LivePlayerActivity;

public final class PlayerHostBindingHandler extends Lambda implements Function2 {
    public final int kind;
    public final LivePlayerActivity activity;

    public PlayerHostBindingHandler(LivePlayerActivity livePlayerActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = livePlayerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The cast runs before the switch, so a first argument that is not a PlaybackConfig fails
        // for every kind.
        PlaybackConfig playbackConfig = (PlaybackConfig) obj;
        switch (this.kind) {
            case 0:
                String host = (String) obj2;
                Intrinsics.checkNotNullParameter(playbackConfig, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(host, "host");
                this.activity.progressState.host = host;
                return unit;
            default:
                // The count is read through Number.longValue, so an Integer or a Long byte count
                // is accepted.
                long bytes = ((Number) obj2).longValue();
                Intrinsics.checkNotNullParameter(playbackConfig, "<anonymous parameter 0>");
                // static read kept for class initialization
                int initFlag = LivePlayerActivity.STATIC_INIT_FLAG;
                ((DownloadSpeedTracker) this.activity.speedTracker.getValue()).addBytes(bytes);
                return unit;
        }
    }
}
