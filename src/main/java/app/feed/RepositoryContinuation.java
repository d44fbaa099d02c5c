/*
 * Keeps the repository reference of loadData across a suspension, with state as its resume label
 * and value as the result of the awaited call.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.loadData.
public final class RepositoryContinuation extends ContinuationImpl {
    public DynamicFeedRepository savedRepository;
    public int state;
    public final DynamicFeedRepository owner;
    public Object value;

    public RepositoryContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.owner = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume so loadData continues from state; the three zero arguments
        // are ignored then.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadData(0, 0, 0, this);
    }
}
