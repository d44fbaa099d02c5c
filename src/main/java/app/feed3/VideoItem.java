/*
 * An immutable pair of a tab key and its string resource id. RelatedCoroutine matches tabs by key
 * with equals.
 */
package app.feed3;

/** One tab of the "my" page: its key (which page it opens) and its title string. */
public final class VideoItem {
    public final String key;
    public final int titleRes;

    public VideoItem(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }
}
