package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.fetchUserStats.
public final class CountContinuation2 extends ContinuationImpl {
    public int label;
    /**
     * savedValue keeps a long local of fetchUserStats across a suspension.
     */
    public long savedValue;
    public final DynamicFeedRepository repository;
    public Object value;

    public CountContinuation2(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.repository = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks a resume so fetchUserStats continues from its label; the 0L argument is ignored then.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUserStats(0L, this);
    }
}
