package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * State machine for a suspended fetchFeed call; cachedText survives suspensions.
 */
public final class ApiDContinuation extends ContinuationImpl {

    public String cachedText;
    public Object result;

    public final DanmakuRepository service;

    public int state;

    public ApiDContinuation(DanmakuRepository danmakuService, Continuation continuation) {
        super(continuation);
        this.service = danmakuService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return DynamicFeedRepository.INSTANCE.fetchFeed(null, null, this);
    }
}
