/*
 * Value object compared on all four fields, so a folder whose title, cover or count changed is
 * unequal to its old copy even with the same id. Objects.equals and Objects.hash accept the null
 * cover, and toString prints it as null. Nothing is checked; the count is stored as given.
 */
package app.feed.card;

import java.util.Objects;

/**
 * A favourite folder of the signed-in user: its id, title, cover (null when it has none) and the
 * number of videos in it.
 */
public final class FavFolder {
    public final long id;
    public final String title;
    public final String coverUrl;
    public final int mediaCount;

    public FavFolder(long id, String title, String coverUrl, int mediaCount) {
        this.id = id;
        this.title = title;
        this.coverUrl = coverUrl;
        this.mediaCount = mediaCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavFolder)) return false;
        FavFolder other = (FavFolder) o;
        return this.id == other.id
                && Objects.equals(this.title, other.title)
                && Objects.equals(this.coverUrl, other.coverUrl)
                && this.mediaCount == other.mediaCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.title, this.coverUrl, this.mediaCount);
    }

    @Override
    public String toString() {
        return "FavFolder(id=" + this.id + ", title=" + this.title + ", coverUrl=" + this.coverUrl
                + ", mediaCount=" + this.mediaCount + ")";
    }
}
