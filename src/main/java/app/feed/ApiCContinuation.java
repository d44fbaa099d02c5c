package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * State machine for a suspended load call; cachedText and cachedId survive
 * suspensions.
 */
public final class ApiCContinuation extends ContinuationImpl {

    public String cachedText;

    public Long cachedId;
    public Object result;

    public final DanmakuRepository service;

    public int state;

    public ApiCContinuation(DanmakuRepository danmakuService, Continuation continuation) {
        super(continuation);
        this.service = danmakuService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return service.load(null, null, this);
    }
}
