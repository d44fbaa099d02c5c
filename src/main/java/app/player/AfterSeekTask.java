/*
 * Wraps PlayerJobsKt.afterSeek as a two-argument coroutine body that keeps only the activity. When
 * invoked, the scope argument is ignored and the second argument is passed on as the continuation.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Runs after a committed swipe seek: once the player settled, the progress shown follows it (PlayerJobs.kt). */
public final class AfterSeekTask implements Function2 {
    public final PlayerActivity activity;

    public AfterSeekTask(PlayerActivity activity, Continuation continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return PlayerJobsKt.afterSeek(activity, (Continuation) continuation);
    }
}
