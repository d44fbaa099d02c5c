/*
 * Cinema counterpart of BangumiSearch, with the same keyword-based equality and hashing. fetchPage
 * passes true as the third argument of SearchApi.search, and isCinema reports true. A CinemaSearch
 * never equals a BangumiSearch with the same keyword, because equals requires the other object to
 * be a CinemaSearch.
 */
package app.home;

import app.util.SearchApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class CinemaSearch implements SearchSource {

    public final String keyword;

    public CinemaSearch(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
    }

    public final Object fetchPage(PgcPagingKey key, Continuation completion) {
        String kw = this.keyword;
        return SearchApi.search(kw, key, true, completion);
    }

    public final boolean isCinema() {
        return true;
    }

    public final String searchTag() {
        return "cinema_search";
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        boolean isMine = other instanceof CinemaSearch;
        if (!isMine) return false;
        CinemaSearch rhs = (CinemaSearch) other;
        if (!Intrinsics.areEqual(this.keyword, rhs.keyword)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.keyword.hashCode();
    }

    @Override
    public final String toString() {
        String kw = this.keyword;
        // The three pieces are joined with an empty separator, so keyword "x" gives the text
        // CinemaSearch(keyword=x).
        String[] arr = {"CinemaSearch(keyword=", kw, ")"};
        return String.join("", arr);
    }
}
