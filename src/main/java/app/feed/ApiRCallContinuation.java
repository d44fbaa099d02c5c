package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * State machine for a suspended fetchSegments call; the cached fields keep the caller's locals
 * across suspensions.
 */
public final class ApiRCallContinuation extends ContinuationImpl {

    public DynamicUpdateRepository cachedService;

    public String cachedText;

    public FetchResult cachedFilter;

    public long cachedMid;

    public boolean cachedFlag;
    public Object result;

    public final DynamicUpdateRepository service;

    public int state;

    public ApiRCallContinuation(DynamicUpdateRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return service.fetchSegments(null, 0L, false, this);
    }
}
