/*
 * Holds the suspended state of KeyRepository.refreshCache between resumptions: the step label, the
 * last result, the repository, and start time, end time and count values kept across suspension
 * points.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheRefreshContinuation extends ContinuationImpl {
    public long endTime;
    public int label;
    public Object result;
    public final KeyRepository repository;
    public KeyRepository store;
    public long startTime;
    public int count;

    public CacheRefreshContinuation(KeyRepository keyRepository, Continuation continuation) {
        super(continuation);
        this.repository = keyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters refreshCache with this same object, which
        // carries the fields saved before suspension.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshCache(this);
    }
}
