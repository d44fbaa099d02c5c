package app.browse;

import app.cache.ApiCursor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a fetched page into the pager's ApiCursor. The first argument is not used.
 */
public final class PageResultMapper extends Lambda implements Function2 {
    public static final PageResultMapper MAPPER = new PageResultMapper(2);

    public PageResultMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FetchedPage fetched = (FetchedPage) obj2;
        Intrinsics.checkNotNullParameter(fetched, "fetched");
        String str = fetched.cursor;
        // No cursor means the last page was reached.
        return new ApiCursor(fetched.items, str, str == null);
    }
}
