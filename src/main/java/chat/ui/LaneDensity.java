/*
 * Three lane-density presets, each with a lowercase key and a factor: 1.25 for sparse, 1.0 for
 * standard and 0.85 for dense.
 */
package chat.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LaneDensity {
    Sparse("sparse", 1.25F),
    Standard("standard", 1.0F),
    Dense("dense", 0.85F);;

    public final String label;
    public final float densityFactor;
    public static final EnumEntries lookup;

    private LaneDensity(String label, float densityFactor) {
        this.label = label;
        this.densityFactor = densityFactor;
    }

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }

    /** The density with this label; an unknown or missing one gives Standard. */
    public static LaneDensity fromKey(String key) {
        for (LaneDensity density : values()) {
            // Matching is exact and case-sensitive, and a null key never matches, so "Dense" and
            // null both fall back to Standard.
            if (density.label.equals(key)) {
                return density;
            }
        }
        return Standard;
    }
}
