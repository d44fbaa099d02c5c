/*
 * Suspension state for KeyRepository.refreshTimestamp: the step label, the last result, the
 * repository, and start and end times kept between suspension points.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampContinuation extends ContinuationImpl {
    public long endTime;
    public long startTime;
    public int label;
    public Object result;
    public final KeyRepository repository;

    public TimestampContinuation(KeyRepository keyRepository, Continuation continuation) {
        super(continuation);
        this.repository = keyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters refreshTimestamp with 0L as the time argument
        // and this object.
        return this.repository.refreshTimestamp(0L, this);
    }
}
