package app.player;

/** A category a marked segment is submitted under, by its id on the segment server, and its name in the panel's choice. */
public final class SponsorCategory {
    public final String id;
    public final String label;

    public SponsorCategory(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
