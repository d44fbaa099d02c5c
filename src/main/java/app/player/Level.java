/*
 * Enumerates four strength levels, each with a stored code and a display label, and looks levels
 * up by code.
 */
package app.player;

import collections.ArrayUtils;

import java.util.List;

public enum Level {
    Off("off", "关"),
    Low("low", "低"),
    Medium("medium", "中"),
    High("high", "高");

    public static final Companion Companion = new Companion();
    /**
     * Fixed in declaration order, which is the order fromKey searches.
     */
    public static final List<Level> all = ArrayUtils.asList(new Level[]{Off, Low, Medium, High});
    public final String code;
    public final String label;

    Level(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /** The enum's companion object. */
    public static final class Companion {
        /** The level stored under code, or null when none is. */
        public Level fromKey(String code) {
            // Linear search with an exact, case-sensitive match; e.g. "medium" gives Medium, while
            // "Medium" or null gives null.
            for (Level level : all) {
                if (level.code.equals(code)) {
                    return level;
                }
            }
            return null;
        }
    }
}
