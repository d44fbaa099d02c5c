/*
 * Keeps the local state of LivePlayerActivity.loadPlayer (player, flags, saved activity, last
 * result) across suspensions, so invokeSuspend can resume that call with this same continuation.
 */
package app.category2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ijkplayer.PlayerController;
import blbl.cat3399.feature.live.LivePlayerActivity;
import kotlin.coroutines.Continuation;

public final class LivePlayerLoadContinuation extends ContinuationImpl {
    public PlayerController engine;
    public boolean isFirstRun;
    public Object result;
    public LivePlayerActivity savedActivity;
    public int suspendState;
    public final LivePlayerActivity activity;

    public LivePlayerLoadContinuation(LivePlayerActivity livePlayerActivity, Continuation continuation) {
        super(continuation);
        this.activity = livePlayerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of suspendState on each resumption; loadPlayer is then re-entered with
        // false and this continuation instead of a new one.
        this.suspendState |= Integer.MIN_VALUE;
        return LivePlayerActivity.loadPlayer(this.activity, false, this);
    }
}
