/*
 * Holds one final category id; two instances with equal ids are still distinct objects.
 */
package app.player;

/** A category a marked segment is submitted under, by its id on the segment server. */
public final class SponsorCategory {
    public final String id;

    public SponsorCategory(String id) {
        this.id = id;
    }
}
