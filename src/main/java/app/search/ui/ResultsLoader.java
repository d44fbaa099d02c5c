/*
 * Page loader called with a page number boxed as Object: invoke unboxes it through Number and
 * passes it with screen to pagedLoadCoroutine. A non-Number argument fails with
 * ClassCastException.
 */
package app.search.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Page loader of the search playlist: the player asks it for the next page of video results. */
public final class ResultsLoader implements Function2<Object, Continuation<? super Object>, Object> {
    public final SearchViewController screen;

    public ResultsLoader(SearchViewController screen, Continuation<?> completion) {
        this.screen = screen;
    }

    @Override
    public Object invoke(Object page, Continuation<? super Object> continuation) {
        return PagedLoadCoroutineKt.pagedLoadCoroutine(screen, ((Number) page).intValue(), continuation);
    }
}
