/*
 * Three audio track categories: normal, Dolby and FLAC.
 */
package app.video;

public enum AudioKind {
    NORMAL,
    DOLBY,
    FLAC
}
