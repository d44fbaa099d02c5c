/*
 * Two section kinds, SEASON and SERIES, with no fields or behaviour.
 */
package app.up.detail;

public enum SectionType2 {
    SEASON,
    SERIES
}
