/*
 * Resumes a suspended TokenFetcher.fetch call by storing the delivered result and calling fetch
 * again with itself.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSuspendContinuation extends ContinuationImpl {

    public int suspendState;
    public Object result;
    public final TokenFetcher owner;

    public LoadSuspendContinuation(TokenFetcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption rather than a first call.
        this.suspendState |= Integer.MIN_VALUE;
        return owner.fetch(0, null, this);
    }
}
