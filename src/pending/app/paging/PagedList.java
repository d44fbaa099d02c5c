/*
 * Wraps a list into PagedItems through FetchResult2.wrap, using one shared PagingConfig built on
 * the main dispatcher. EMPTY wraps PagedItems.EMPTY_LIST.
 */
package app.paging;

import app.collect.Dispatcher;
import app.collect.FetchOptions;
import app.collect.FetchResult2;
import app.collect.PagedItems;
import app.collect.PagingConfig;
import app.function.DelayPolicy;
import app.util.SavedViewState;

import java.util.List;

public final class PagedList {

    public static final PagingConfig pagingConfig;
    public static final PagedList EMPTY;
    public final PagedItems items;

    static {
        Dispatcher dispatcher = Dispatcher.MAIN;
        DelayPolicy policy = new DelayPolicy(23);
        dispatcher.getClass();

        // pagingConfig must be assigned before EMPTY is built. The constructor reads it during
        // static initialisation and would otherwise see null.
        pagingConfig = new PagingConfig(policy, dispatcher);

        FetchOptions config = FetchResult2.DEFAULT;
        EMPTY = new PagedList(PagedItems.EMPTY_LIST);

        SavedViewState.fieldKey(0);
        SavedViewState.fieldKey(1);
    }

    public PagedList(List list) {
        this.items = FetchResult2.wrap(list, pagingConfig);
    }
}
