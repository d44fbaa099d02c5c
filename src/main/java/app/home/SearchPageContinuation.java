/*
 * Continuation state for a suspending SearchApi.search call. On resumption invokeSuspend records
 * the result, sets the top bit of label and calls search again with null arguments and itself.
 */
package app.home;

import app.util.SearchApi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchPageContinuation extends ContinuationImpl {

    public PgcPagingKey key;
    public Object result;
    public int label;

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SearchApi.search(null, null, false, this);
    }

    public SearchPageContinuation(Continuation continuation) {
        super(continuation);
    }
}
