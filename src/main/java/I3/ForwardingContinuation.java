/*
 * Adapter that lets a plain Continuation be passed where a d_2 is needed; context reads and
 * resumptions go straight to the wrapped continuation, which holds all the state.
 */
package I3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A d_2 view of a kotlin.coroutines.Continuation that forwards both members to it. */
final class ForwardingContinuation implements d_2 {
    private final Continuation<Object> delegate;

    ForwardingContinuation(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
