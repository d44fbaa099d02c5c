/*
 * Suspension state for AppSession.fetchSubKey. Besides the label, result and session, it keeps two
 * okhttp3 Response objects across suspension points.
 */
package app.keys;

import okhttp3.Response;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubKeyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppSession session;
    public Response value;
    public Response value2;

    public SubKeyContinuation(AppSession appSession, Continuation continuation) {
        super(continuation);
        this.session = appSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then calls fetchSubKey with nulls, false and this object.
        return this.session.fetchSubKey(null, null, null, null, false, this);
    }
}
