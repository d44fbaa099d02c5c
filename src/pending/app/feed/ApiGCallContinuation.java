/*
 * Keeps the cached service, result, id, text and flag of a suspended FeedFragment.fetchPage call,
 * plus the step counter in state, between suspension points.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ApiGCallContinuation extends ContinuationImpl {

    public FeedFragment cachedService;

    public Object cachedResult;

    public Long cachedId;

    public String cachedText;

    public boolean cachedFlag;
    public Object result;

    public int state;

    public final FeedFragment service;

    public ApiGCallContinuation(FeedFragment service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value, then re-enters fetchPage on the same FeedFragment with this
        // object, which carries the cached values.
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return service.fetchPage(null, null, false, this);
    }
}
