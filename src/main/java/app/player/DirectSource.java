/*
 * A single-URL source that carries nothing but the URL given.
 */
package app.player;

/** A media URL played as it is (no quality choice). */
public final class DirectSource implements Playable {
    public final String url;

    public DirectSource(String url) {
        this.url = url;
    }
}
