/*
 * Coroutine body whose invoke ignores the scope and passes presenter and the continuation to
 * saveKeywordCoroutine, returning whatever it returns, including a suspension marker. The
 * constructor's completion argument is dropped.
 */
package app.search.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine body started when the search view is created: loads the default word shown as the query hint. */
public final class InitialLoad implements Function2<Object, Continuation<? super Object>, Object> {
    public final SearchController presenter;

    public InitialLoad(SearchController presenter, Continuation<?> completion) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return SaveKeywordCoroutineKt.saveKeywordCoroutine(presenter, continuation);
    }
}
