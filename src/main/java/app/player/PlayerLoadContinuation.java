/*
 * Suspend-function state frame for PlayerMediaLoader.loadVideoShot; its fields keep the activity,
 * position, qn, video id, label and last result across a suspension.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerLoadContinuation extends ContinuationImpl {
    public PlayerActivity activity;
    public long positionMs;
    public int qn;
    public String videoId;
    public Object result;
    public int label;
    public PlayerLoadContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, per the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadVideoShot with this frame as its continuation.
        return PlayerMediaLoader.loadVideoShot(null, null, 0L, 0, this);
    }
}
