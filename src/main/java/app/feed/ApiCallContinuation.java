package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.fetchBangumiRecommend.
public final class ApiCallContinuation extends ContinuationImpl {
    /**
     * Holds the result passed back when the suspended call resumes; fetchBangumiRecommend reads it after
     * restoring its state from label.
     */
    public Object value;
    public int label;
    public final DynamicFeedRepository repository;

    public ApiCallContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.repository = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks this continuation as resuming, so fetchBangumiRecommend reuses it instead
        // of wrapping a new one; the null and 0 arguments are then not read.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBangumiRecommend(null, 0, this);
    }
}
