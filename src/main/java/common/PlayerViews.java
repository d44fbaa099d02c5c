/*
 * Immutable pair of untyped references; callers must cast first and second to their real types.
 */
package common;

/** A frame cache handed to the video-shot frame cutter: its lock (first) and its LruCache (second). */
public final class PlayerViews {
    public final Object first;
    public final Object second;

    public PlayerViews(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
