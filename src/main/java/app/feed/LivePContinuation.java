/*
 * Keeps the repository and the resumed value, so a suspended range-list fetch can pick up where it
 * stopped.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * State machine for a suspended fetchListByRange call.
 */
public final class LivePContinuation extends ContinuationImpl {

    public final DynamicFeedRepository owner;
    public Object result;

    public int state;

    public LivePContinuation(DynamicFeedRepository segmentRepository, Continuation continuation) {
        super(continuation);
        this.owner = segmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the delivered value in result, then re-enters owner.fetchListByRange with this
        // object, so the call goes on with the same state.
        this.result = obj;
        // flag the call as being resumed
        this.state |= Integer.MIN_VALUE;
        return owner.fetchListByRange(null, null, null, this);
    }
}
