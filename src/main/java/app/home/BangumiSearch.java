/*
 * Search source for the non-cinema variant. It holds one keyword and forwards every page request
 * to SearchApi.search with the third argument set to false. Two instances are equal, and hash
 * alike, exactly when their keywords are equal, so a source built again for the same keyword
 * compares equal to the earlier one.
 */
package app.home;

import app.util.SearchApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BangumiSearch implements SearchSource {

    public final String keyword;

    public BangumiSearch(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
    }

    public final Object fetchPage(PgcPagingKey key, Continuation completion) {
        // The paging key and the continuation pass through unchanged, so callers choose the page
        // and receive the result through the same continuation.
        String kw = this.keyword;
        return SearchApi.search(kw, key, false, completion);
    }

    public final boolean isCinema() {
        return false;
    }

    /**
     * A fixed tag that tells this source apart from CinemaSearch, which returns cinema_search.
     */
    public final String searchTag() {
        return "bangumi_search";
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        boolean isMine = other instanceof BangumiSearch;
        if (!isMine) return false;
        BangumiSearch rhs = (BangumiSearch) other;
        if (!Intrinsics.areEqual(this.keyword, rhs.keyword)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.keyword.hashCode();
    }

    @Override
    public final String toString() {
        return "BangumiSearch(keyword=" + this.keyword + ")";
    }
}
