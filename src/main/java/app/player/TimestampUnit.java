/*
 * Unit hint for ResumeCandidate's raw time; UNKNOWN when neither seconds nor milliseconds is
 * favoured.
 */
package app.player;

public enum TimestampUnit {
    UNKNOWN,
    SECONDS_LIKELY,
    MILLIS_LIKELY;
}
