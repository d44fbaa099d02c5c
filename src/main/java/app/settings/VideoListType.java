/*
 * Lists the targets an open_video_list shortcut can carry; each is stored by its constant name.
 */
package app.settings;

/**
 * Which list the "open video list" shortcut shows. ActionRegistry labels these by ordinal, so the
 * order is fixed: automatic, page list, parts/collection, recommendations.
 */
public enum VideoListType {
    AUTO,
    PAGE,
    PARTS,
    RECOMMEND
}
