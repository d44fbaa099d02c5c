/*
 * Five video-result orders, each tying a label string resource to the order text sent with the
 * search request. The value is the wire text, not the constant name: Danmaku sends "dm". ALL keeps
 * declaration order, so ALL[0] is TotalRank and ALL[4] is Stow.
 */
package app.search.ui;

import blbl.cat3399.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Sort orders of the video results: label and the order value the search request sends. */
public enum SortOption {
    TotalRank(R.string.search_sort_totalrank, "totalrank"),
    Click(R.string.search_sort_click, "click"),
    PubDate(R.string.search_sort_pubdate, "pubdate"),
    Danmaku(R.string.search_sort_dm, "dm"),
    Stow(R.string.search_sort_stow, "stow");

    public static final EnumEntries ALL = EnumEntriesKt.enumEntries(values());

    public final int labelRes;
    public final String value;

    SortOption(int labelRes, String value) {
        this.labelRes = labelRes;
        this.value = value;
    }
}
