/*
 * Suspension state for AppSession.fetchKey, holding the step label, the last result and the
 * session across suspension points.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppSession session;

    public KeyFetchContinuation(AppSession appSession, Continuation continuation) {
        super(continuation);
        this.session = appSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then calls fetchKey with nulls, false and this object.
        return this.session.fetchKey(null, null, null, false, this);
    }
}
