/*
 * Coroutine continuation that carries the state of FollowingListActivity.fetchPage across
 * suspensions. When resumed, it stores the incoming result, flags the resume in labelState and
 * calls fetchPage again with itself, so the suspend function continues from its saved label. The
 * returned value is whatever fetchPage returns, which may be the suspension marker again.
 */
package app.up.detail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import blbl.cat3399.feature.following.FollowingListActivity;

public final class FollowingContinuation extends ContinuationImpl {

    public final FollowingListActivity activity;
    public FollowingListActivity host;
    public int labelState;
    public Object result;

    public FollowingContinuation(FollowingListActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark the call as a resumption so the suspend function continues from its saved state
        this.labelState |= Integer.MIN_VALUE;

        FollowingListActivity obj = this.activity;
        return FollowingListActivity.fetchPage(obj, this);
    }
}
