package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.fetchRelation.
public final class TimeContinuation extends ContinuationImpl {
    /**
     * label records the suspension point of fetchRelation.
     */
    public int label;
    public final DynamicFeedRepository repository;
    public Object value;

    public TimeContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.repository = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags a resume so fetchRelation reuses this object; the 0L argument is then
        // ignored.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRelation(0L, this);
    }
}
