/*
 * Pairs a string key with an int index as a ChatConfig value.
 */
package app.paging;

import app.util.SavedViewState;

public final class KeyedValue implements ChatConfig {

    public static final String FIELD_KEY;
    public static final String FIELD_INDEX;

    static {
        String tag = SavedViewState.TAG;
        // In base 36, 0 and 1 are written "0" and "1", so FIELD_KEY is "0" and FIELD_INDEX is "1".
        FIELD_KEY = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }

    public final String key;
    public final int index;

    public KeyedValue(String s, int i) {
        this.key = s;
        this.index = i;
    }
}
