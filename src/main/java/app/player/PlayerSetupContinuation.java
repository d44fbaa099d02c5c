/*
 * Suspend-function state frame for PlayerMediaLoader.resolveEpisodes. It keeps the activity, the
 * boxed cid and qn, both positions, the video id, the label and the last result across a
 * suspension.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerSetupContinuation extends ContinuationImpl {
    /**
     * Boxed, so it can hold null as well as a value.
     */
    public Long cid;
    public PlayerActivity activity;
    public Long qn;
    public long startPositionMs;
    public String videoId;
    public long resumePositionMs;
    public Object result;
    public int label;
    public PlayerSetupContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, per the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters resolveEpisodes with this frame as its continuation.
        return PlayerMediaLoader.resolveEpisodes(null, null, null, this);
    }
}
