/*
 * Keeps the repository reference of loadSegments across a suspension, with label as the resume
 * point and value as the result of the awaited call.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.loadSegments.
public final class SegmentContinuation extends ContinuationImpl {
    public int label;
    public final DynamicFeedRepository repository;
    public DynamicFeedRepository savedRepository;
    public Object value;

    public SegmentContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.repository = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags a resume so loadSegments reuses this object; the two zero arguments
        // are ignored then.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadSegments(0, 0, this);
    }
}
