package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * State machine for a suspended submitSegments call; the cached mid, text and key survive
 * suspensions.
 */
public final class ApiUCallContinuation extends ContinuationImpl {

    public long cachedMid;

    public String cachedText;

    public String cachedKey;
    public Object result;

    public final DynamicUpdateRepository service;

    public int state;

    public ApiUCallContinuation(DynamicUpdateRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return service.submitSegments(null, 0L, null, 0L, null, this);
    }
}
