/*
 * Each code equals the constant's ordinal, so code, position in entries and tab index all agree,
 * and count() returns 5. A new tab must keep its code equal to its place in this list.
 */
package app.search.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The five result tabs of the search screen, in tab order; code is the value kept in SearchState.typeIndex. */
public enum SearchType {
    Video(0),
    Bangumi(1),
    Media(2),
    Live(3),
    User(4);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final int code;

    SearchType(int code) {
        this.code = code;
    }

    /** Number of result tabs. */
    public static int count() {
        return entries.size();
    }
}
