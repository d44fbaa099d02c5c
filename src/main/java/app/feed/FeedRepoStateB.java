/*
 * Keeps the state of a suspended fetchPage call: three int fields and the resumed input last
 * across the suspension. invokeSuspend sets the sign bit of stateFlags, then re-enters fetchPage
 * with zeroed arguments and this frame.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedRepoStateB extends ContinuationImpl {
    public int argument1;
    public int argument2;
    public int argument3;
    public Object input;
    public final DynamicFeedRepository repository;
    public int stateFlags;

    public FeedRepoStateB(DynamicFeedRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.fetchPage(0L, 0, 0, 0, this);
    }
}
