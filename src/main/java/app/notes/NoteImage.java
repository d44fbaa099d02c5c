/*
 * Immutable picture record; width and height are boxed, so an unknown size stays null rather than
 * 0.
 */
package app.notes;

/** One picture of a note: its URL and its size when known (null otherwise). */
public final class NoteImage {
    public final String url;
    public final Integer width;
    public final Integer height;

    public NoteImage(String url, Integer width, Integer height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
