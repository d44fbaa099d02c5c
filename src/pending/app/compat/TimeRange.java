package app.compat;

public final class TimeRange {

    // Predefined instance of TimeRange with all values unset (used as a default or placeholder).
    public static final TimeRange UNSET =
        new TimeRange(
            /* startUs= */ -9223372036854775807L, // Represents an unset start time.
            /* endUs= */ -9223372036854775807L,   // Represents an unset end time.
            /* durationUs= */ -9223372036854775807L); // Represents an unset duration.

    /**
     * UNSET marks all three fields with Long.MIN_VALUE + 1; check for that value, not zero.
     */
    public final long startUs;
    public final long endUs;
    public final long durationUs;

    public final K0.f_2 clock;

    /**
     * Ordering of start and end is not checked. Every instance, UNSET included, owns its own
     * K0.f_2.
     */
    public TimeRange(long startUs, long endUs, long durationUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.durationUs = durationUs;

        clock = new K0.f_2();
    }

}
