/*
 * Packs a delay and its tracker into a two-argument function. Its invoke passes both, with the
 * caller's continuation, to speedDisplayDelay and does not use the scope.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** DownloadSpeedTracker's settle job: waits delayMs, then shows the speed (PlayerJobs.kt). */
public final class SpeedDisplayDelay implements Function2 {
    public final long delayMs;
    public final DownloadSpeedTracker tracker;

    public SpeedDisplayDelay(long delayMs, DownloadSpeedTracker tracker, Continuation continuation) {
        this.delayMs = delayMs;
        this.tracker = tracker;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return PlayerJobsKt.speedDisplayDelay(delayMs, tracker, (Continuation) continuation);
    }
}
