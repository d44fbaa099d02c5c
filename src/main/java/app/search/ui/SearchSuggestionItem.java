/*
 * Value type for one suggestion row: a keyword plus whether it came from search history. equals
 * and hashCode both use the two fields, so a history entry and a plain suggestion with the same
 * keyword are unequal.
 */
package app.search.ui;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

/** 搜索建议类. */
public final class SearchSuggestionItem {
    public final String keyword;
    public final boolean isHistory;

    public SearchSuggestionItem(String keyword, boolean isHistory) {
        this.keyword = keyword;
        this.isHistory = isHistory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSuggestionItem)) {
            return false;
        }
        SearchSuggestionItem searchSuggestionItem = (SearchSuggestionItem) obj;
        return Intrinsics.areEqual(this.keyword, searchSuggestionItem.keyword) && this.isHistory == searchSuggestionItem.isHistory;
    }

    @Override
    public final int hashCode() {
        // keyword must be non-null here; 1231 and 1237 are the values Boolean.hashCode gives for
        // true and false.
        return (this.keyword.hashCode() * 31) + (this.isHistory ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("SearchSuggestionItem(keyword=").append(this.keyword).append(", isHistory="), this.isHistory, ")");
    }
}
