package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for a suspended fetchList call; holds the resumed result and state flags so fetchList
 * can pick up where it left off.
 */
public final class FeedRepoStateA extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final DynamicFeedRepository repository;

    public FeedRepoStateA(DynamicFeedRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Setting the sign bit tells load that this frame is being resumed rather than freshly
        // created.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.fetchList(null, null, this);
    }
}
