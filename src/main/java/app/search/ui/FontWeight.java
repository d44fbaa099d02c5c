/*
 * Coroutine body that ignores its scope argument and hands presenter and the continuation to
 * loadHotListCoroutine, returning its result, which may be the coroutine suspension marker. The
 * completion given to the constructor is not kept.
 */
package app.search.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine body started when the search view is created without hot words: loads and shows the hot search words. */
public final class FontWeight implements Function2<Object, Continuation<? super Object>, Object> {
    public final SearchController presenter;

    public FontWeight(SearchController presenter, Continuation<?> completion) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return LoadHotListCoroutineKt.loadHotListCoroutine(presenter, continuation);
    }
}
