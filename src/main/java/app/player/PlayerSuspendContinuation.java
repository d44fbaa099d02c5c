/*
 * Resumes a suspended PlayerActivity.loadSubtitles call by storing the delivered result and
 * calling loadSubtitles again with this continuation.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerSuspendContinuation extends ContinuationImpl {

    public int suspendState;
    public TraceTimer sourceMeta;
    public long sourcePosition;
    public Object sourceValue;
    public Object sourceResult;
    public Object result;
    public Long sourceTime;
    public final PlayerActivity activity;

    public PlayerSuspendContinuation(PlayerActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the call is not treated as a first call with its
        // null and zero arguments.
        this.suspendState |= Integer.MIN_VALUE;
        int index = PlayerActivity.trackIndex;
        return this.activity.loadSubtitles(null, null, 0L, null, null, this);
    }
}
