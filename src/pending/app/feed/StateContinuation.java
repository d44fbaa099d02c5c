/*
 * Keeps the resume label of loadState across a suspension, with value holding the result of the
 * awaited call.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.loadState.
public final class StateContinuation extends ContinuationImpl {
    public int label;
    public final DynamicFeedRepository repository;
    public Object value;

    public StateContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.repository = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume so loadState continues from label; the three zero arguments
        // are ignored then.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadState(0, 0, 0, this);
    }
}
