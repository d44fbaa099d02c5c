/*
 * Each constant pairs a string resource for the sort label with the text sent as the order value.
 * ALL keeps declaration order, so ALL[0] is Online and ALL[1] is LiveTime.
 */
package app.search.ui;

import blbl.cat3399.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Sort orders of the live-room results: label and the order value the search request sends. */
public enum PendingAction {
    Online(R.string.search_sort_online, "online"),
    LiveTime(R.string.search_sort_live_time, "live_time");

    public static final EnumEntries ALL = EnumEntriesKt.enumEntries(values());

    public final int labelRes;
    public final String value;

    PendingAction(int labelRes, String value) {
        this.labelRes = labelRes;
        this.value = value;
    }
}
