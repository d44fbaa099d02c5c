/*
 * Enum distinguishing two video kinds, UGC and PGC, used by VideoPlayRequest.
 */
package app.video;

public enum VideoKind {
    UGC, PGC
}
