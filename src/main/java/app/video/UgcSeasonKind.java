/*
 * Two kinds of UGC grouping: a season or a series.
 */
package app.video;

public enum UgcSeasonKind {
    SEASON,
    SERIES
}
