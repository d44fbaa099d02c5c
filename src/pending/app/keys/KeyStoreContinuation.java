/*
 * Suspension state for AppSession.fetchKeyStore, holding the step label, the last result and the
 * session across suspension points.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyStoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppSession session;

    public KeyStoreContinuation(AppSession appSession, Continuation continuation) {
        super(continuation);
        this.session = appSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After setting the sign bit of label, calls fetchKeyStore with nulls, false and this
        // object.
        return this.session.fetchKeyStore(null, null, null, null, false, this);
    }
}
