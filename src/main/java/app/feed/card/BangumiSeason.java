/*
 * Immutable card value filled once by the season parsers; the boxed Integer, Long and Boolean
 * fields let an unknown value stay null instead of reading as 0 or false. The shorter constructor
 * passes null for areaName and genre, so the longer one is needed only to set those two. No equals
 * or hashCode is defined, so two seasons with the same fields are still different objects to
 * collections.
 */
package app.feed.card;

/**
 * One series season as a card: season id, type name, title, cover, badges, progress text and the
 * episode numbers used to show and resume watching. Only seasonId and title are always present;
 * the parsers pass null for everything their response does not carry, and counts or indices of 0
 * or below arrive as null.
 */
public final class BangumiSeason {
    public final long seasonId;
    /** The same value as seasonId, under the name the list adapter uses for stable item ids. */
    public final long id;
    public final String seasonTypeName;
    public final String title;
    public final String coverUrl;
    public final String badge;
    public final String episodeBadge;
    /** Progress or subtitle text, e.g. 看到第3话. */
    public final String progress;
    public final Integer totalEpisodes;
    /** Number of the last watched episode. */
    public final Integer watchedEpisode;
    /** Id of the last watched episode, where playback continues. */
    public final Long lastEpisodeId;
    /** Number of the newest released episode. */
    public final Integer latestEpisode;
    /** Null when the response does not say. */
    public final Boolean isFinished;
    /** The production area and the genre (styles) text, shown by the series grid card. */
    public final String areaName;
    public final String genre;

    /**
     * For responses without area or genre text; it delegates, so every field is set in one place.
     */
    public BangumiSeason(long seasonId, String seasonTypeName, String title, String coverUrl, String badge, String episodeBadge, String progress, Integer totalEpisodes, Integer watchedEpisode, Long lastEpisodeId, Integer latestEpisode, Boolean isFinished) {
        this(seasonId, seasonTypeName, title, coverUrl, badge, episodeBadge, progress, totalEpisodes, watchedEpisode, lastEpisodeId, latestEpisode, isFinished, null, null);
    }

    /**
     * Stores each argument as given; nothing is checked, so the non-null title and the
     * null-for-nonpositive counts are the callers' duty.
     */
    public BangumiSeason(long seasonId, String seasonTypeName, String title, String coverUrl, String badge, String episodeBadge, String progress, Integer totalEpisodes, Integer watchedEpisode, Long lastEpisodeId, Integer latestEpisode, Boolean isFinished, String areaName, String genre) {
        this.seasonId = seasonId;
        // Set from the same argument, so id and seasonId can never differ.
        this.id = seasonId;
        this.seasonTypeName = seasonTypeName;
        this.title = title;
        this.coverUrl = coverUrl;
        this.badge = badge;
        this.episodeBadge = episodeBadge;
        this.progress = progress;
        this.totalEpisodes = totalEpisodes;
        this.watchedEpisode = watchedEpisode;
        this.lastEpisodeId = lastEpisodeId;
        this.latestEpisode = latestEpisode;
        this.isFinished = isFinished;
        this.areaName = areaName;
        this.genre = genre;
    }
}
