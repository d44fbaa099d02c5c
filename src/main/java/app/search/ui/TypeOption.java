/*
 * Three user-result orders, each a label resource and its request value. Default sends the text
 * "0" rather than a word, and ALL keeps declaration order with Default first.
 */
package app.search.ui;

import blbl.cat3399.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Sort orders of the user results: label and the order value the search request sends. */
public enum TypeOption {
    Default(R.string.search_sort_default, "0"),
    Fans(R.string.search_sort_fans, "fans"),
    Level(R.string.search_sort_level, "level");

    public static final EnumEntries ALL = EnumEntriesKt.enumEntries(values());

    public final int labelRes;
    public final String value;

    TypeOption(int labelRes, String value) {
        this.labelRes = labelRes;
        this.value = value;
    }
}
