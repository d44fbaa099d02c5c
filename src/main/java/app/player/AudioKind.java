/*
 * Enumerates three audio variants: a normal track, Dolby, and FLAC.
 */
package app.player;

public enum AudioKind {
    NORMAL,
    DOLBY,
    FLAC;
}
