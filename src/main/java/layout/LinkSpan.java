/*
 * Both fields hold the constructor's url exactly as given, null included, since it is stored
 * unchecked.
 */
package layout;

/** An emote drawn from the image at url. */
public final class LinkSpan implements InlineSpan {
    public final String url;
    /** The same url, under the name the renderer looks the image up by. */
    public final String key;

    public LinkSpan(String url) {
        this.url = url;
        this.key = url;
    }
}
