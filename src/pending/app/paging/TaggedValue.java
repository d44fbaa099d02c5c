/*
 * Holds one string value, and FIELD_VALUE is the base-36 text of 0, which is "0".
 */
package app.paging;

import app.util.SavedViewState;

public final class TaggedValue {

    public static final String FIELD_VALUE;

    static {
        String tag = SavedViewState.TAG;
        FIELD_VALUE = Integer.toString(0, 36);
    }

    public final String value;

    public TaggedValue(String s) {
        this.value = s;
    }
}
