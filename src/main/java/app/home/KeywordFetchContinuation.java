/*
 * Continuation state for a suspending fetchPage call on a SearchSource, keeping the source, a
 * paging key and the last result. invokeSuspend stores the result, sets the top bit of label and
 * calls the source's fetchPage again with itself.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeywordFetchContinuation extends ContinuationImpl {

    public final SearchSource source;
    public PgcPagingKey key;
    public Object result;
    public int label;

    public KeywordFetchContinuation(SearchSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchPage(null, this);
    }
}
