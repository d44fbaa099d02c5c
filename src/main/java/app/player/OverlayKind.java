/*
 * Lists three overlay kinds: the root, subtitle and danmaku layers.
 */
package app.player;

public enum OverlayKind {
    ROOT,
    SUBTITLE,
    DANMAKU
}
