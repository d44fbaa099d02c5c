/*
 * Keeps the cached text and id of a suspended FeedFragment.fetchSpaceList call, plus its step
 * counter, across suspensions.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ApiHCallContinuation extends ContinuationImpl {

    public String cachedText;

    public Long cachedId;
    public Object result;

    public final FeedFragment service;

    public int state;

    public ApiHCallContinuation(FeedFragment service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and calls fetchSpaceList again with this object, so the call
        // goes on from the step recorded in state.
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return service.fetchSpaceList(null, null, null, false, this);
    }
}
