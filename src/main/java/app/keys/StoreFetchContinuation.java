/*
 * Suspension state for KeyRepository.fetchStore: the step label, the last resumed result and the
 * repository, all kept between suspension points.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final KeyRepository repository;
    public KeyRepository store;

    public StoreFetchContinuation(KeyRepository keyRepository, Continuation continuation) {
        super(continuation);
        this.repository = keyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls fetchStore again with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchStore(this);
    }
}
