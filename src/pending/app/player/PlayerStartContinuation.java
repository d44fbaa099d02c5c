/*
 * Suspend-function state frame for PlayerUiHelper.startPlayer. It holds the autoplay flag,
 * activity, both positions, qn, video id, label and last result across a suspension.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerStartContinuation extends ContinuationImpl {
    public boolean autoPlay;
    public PlayerActivity activity;
    public long resumePositionMs;
    public int qn;
    /**
     * Boxed, so it can hold null as well as a position.
     */
    public Long startPositionMs;
    public String videoId;
    public Object result;
    public int label;
    public PlayerStartContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, per the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters startPlayer with this frame as its continuation.
        return PlayerUiHelper.startPlayer(null, null, null, 0L, 0, this);
    }
}
