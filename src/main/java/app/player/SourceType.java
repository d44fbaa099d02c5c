/*
 * Each constant is the very same VideoSection object, so SourceType.PAGE == VideoSection.PAGE
 * holds.
 */
package app.player;

/** The bottom card panel's lists, under the name the panel's tab clicks open them by. */
public final class SourceType {
    public static final VideoSection PAGE = VideoSection.PAGE;
    public static final VideoSection PARTS = VideoSection.PARTS;
    public static final VideoSection RECOMMEND = VideoSection.RECOMMEND;

    private SourceType() {
    }
}
