/*
 * Keeps the cursor, repository and timeMs locals of fetch across a suspension, with state as the
 * resume point and result as the value handed back.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.fetch.
public final class FetchContinuation extends ContinuationImpl {
    public String cursor;
    public DynamicFeedRepository repository;
    public int state;
    public final DynamicFeedRepository owner;
    public long timeMs;
    public Object result;

    public FetchContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.owner = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state flags a resume so fetch reuses this object; the null and
        // 0L arguments are not read then.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, 0L, this);
    }
}
