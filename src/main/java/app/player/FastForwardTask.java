/*
 * Adapts PlayerJobsKt.fastForward to a two-argument coroutine body for the gesture controller,
 * keeping only the controller. When invoked, the scope argument is ignored and the second argument
 * becomes the continuation.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The fast-forward job of PlayerGestureController: steps the playback forward while fast-forward is on (PlayerJobs.kt). */
public final class FastForwardTask implements Function2 {
    public final PlayerGestureController controller;

    public FastForwardTask(PlayerGestureController controller, Continuation continuation) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return PlayerJobsKt.fastForward(controller, (Continuation) continuation);
    }
}
