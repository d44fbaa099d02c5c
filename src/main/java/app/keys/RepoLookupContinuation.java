/*
 * Saved suspension state for KeyRepository.lookup: the step label, the resume value in data, and
 * the repository kept across suspension points.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoLookupContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final KeyRepository repository;
    public KeyRepository store;

    public RepoLookupContinuation(KeyRepository keyRepository, Continuation continuation) {
        super(continuation);
        this.repository = keyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Sets the sign bit of label and re-enters lookup with this object instead of a new
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.lookup(this);
    }
}
