/*
 * Immutable detail value compared by content: equals and hashCode take seasonId, title, cover and
 * both lists, and leave out id, which always equals seasonId. The lists are stored as passed, so
 * the rule that no episode id repeats is kept by whoever builds them and is not checked here.
 */
package app.feed.card;

import java.util.List;
import java.util.Objects;

import model.Episode;
import model.EpisodeGroup;

/**
 * A series season's detail: its id, title and cover, the main episodes in order and the other
 * episodes in titled groups (sections, then 其他内容 for trailers and extras). No episode id
 * appears twice across the lists.
 */
public final class SeasonDetail {
    public final long seasonId;
    /** The same value as seasonId, under the name the detail screen reads. */
    public final long id;
    public final String title;
    public final String cover;
    public final List<Episode> episodes;
    public final List<EpisodeGroup> sections;

    public SeasonDetail(long seasonId, String title, String cover, List<Episode> episodes, List<EpisodeGroup> sections) {
        this.seasonId = seasonId;
        // Copied from seasonId, so the two can never differ.
        this.id = seasonId;
        this.title = title;
        this.cover = cover;
        this.episodes = episodes;
        this.sections = sections;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeasonDetail)) {
            return false;
        }
        SeasonDetail detail = (SeasonDetail) other;
        // List equality is element by element in order, so the same episodes in another order make
        // an unequal detail.
        return seasonId == detail.seasonId
                && Objects.equals(title, detail.title)
                && Objects.equals(cover, detail.cover)
                && Objects.equals(episodes, detail.episodes)
                && Objects.equals(sections, detail.sections);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seasonId, title, cover, episodes, sections);
    }

    @Override
    public String toString() {
        return "SeasonDetail(seasonId=" + seasonId + ", title=" + title + ", cover=" + cover + ", episodes=" + episodes
                + ", sections=" + sections + ")";
    }
}
