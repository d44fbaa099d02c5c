/*
 * Pairs a title with a list of episodes and compares by value, so two groups are equal when both
 * titles and both lists match.
 */
package model;

import java.util.List;
import java.util.Objects;

/**
 * A titled group of a season's episodes besides the main list: one section of the season (花絮,
 * 番外 ...) or the trailing 其他内容 group of trailers and extras.
 */
public final class EpisodeGroup {
    public final String title;
    public final List<Episode> episodes;

    public EpisodeGroup(String title, List<Episode> episodes) {
        this.title = title;
        // The list is kept as given, not copied, so changes made by its owner show through and can
        // change equals and hashCode.
        this.episodes = episodes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeGroup)) {
            return false;
        }
        EpisodeGroup group = (EpisodeGroup) other;
        // List equality goes element by element in order, using Episode.equals, so the same
        // episodes in another order make the groups unequal.
        return Objects.equals(title, group.title) && Objects.equals(episodes, group.episodes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, episodes);
    }

    @Override
    public String toString() {
        return "EpisodeGroup(title=" + title + ", episodes=" + episodes + ")";
    }
}
