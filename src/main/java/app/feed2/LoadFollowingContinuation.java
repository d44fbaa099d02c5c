/*
 * Suspension state for FeedFragment.loadFollowing: it keeps values saved across a suspension
 * point, the last result and the resume label, and on resumption stores the result and calls
 * loadFollowing again with itself.
 */
package app.feed2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFollowingContinuation extends ContinuationImpl {
    public FeedFragment spilledFragment;
    public int spilledInt;
    public Object result;
    public int label;
    public final FeedFragment fragment;

    public LoadFollowingContinuation(FeedFragment feedFragment, Continuation $completion) {
        super($completion);
        fragment = feedFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flag the label so the suspend function resumes instead of starting over.
        label |= Integer.MIN_VALUE;
        return FeedFragment.loadFollowing(fragment, this);
    }
}
