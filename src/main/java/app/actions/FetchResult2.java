/*
 * Immutable pair of flags set once in the constructor; a reader sees both values as they were when
 * the settings were read.
 */
package app.actions;

/**
 * The two display-cutout settings ViewExtensions.getDisplaySettings reads: the typed
 * isAvoidCutout preference, and the raw "avoid_display_cutout" key (default true).
 */
public final class FetchResult2 {
    public final boolean avoidCutout;
    public final boolean avoidDisplayCutoutInsets;

    public FetchResult2(boolean avoidCutout, boolean avoidDisplayCutoutInsets) {
        this.avoidCutout = avoidCutout;
        this.avoidDisplayCutoutInsets = avoidDisplayCutoutInsets;
    }
}
