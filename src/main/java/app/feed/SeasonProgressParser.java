/*
 * Turns a JSON array of season objects into a list of BangumiSeason values, as a coroutine body
 * with no suspension point. invoke makes a fresh copy through create and runs invokeSuspend, which
 * walks the array once. For each entry with a positive season_id it reads the progress text, the
 * last-watched episode id, badges, counts and finish state, trying several key spellings in a
 * fixed order. Zero, negative or blank values become null. Entries that are not objects or lack a
 * positive id are dropped, so the list can be shorter than the array.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import common.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.feed.card.BangumiSeason;
import text.StringUtils;
import util.FloatHashing;

public final class SeasonProgressParser extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The input array; create passes this same reference to each new instance, so every instance
     * reads one array.
     */
    public final JSONArray seasons;

    public SeasonProgressParser(JSONArray seasons, Continuation continuation) {
        super(2, continuation);
        this.seasons = seasons;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SeasonProgressParser) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeasonProgressParser(this.seasons, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BangumiSeason bangumiSeason;
        Long lastEpisodeId;
        CoroutineUtils.throwOnFailure(obj);
        JSONArray seasons = this.seasons;
        ArrayList result = new ArrayList(seasons.length());

        for (int i = 0; i < seasons.length(); i++) {
            JSONObject season = seasons.optJSONObject(i);
            if (season != null) {
                long seasonIdValue = season.optLong("season_id");
                // optLong yields 0 for a missing or non-numeric key, so such seasons get a null id
                // and are skipped; for example season_id 0 or -3 drops the entry.
                Long seasonIdOrNull = seasonIdValue > 0 ? seasonIdValue : null;
                if (seasonIdOrNull != null) {
                    long seasonId = seasonIdOrNull;
                    // progress may be an object or a plain string. An object supplies index_show
                    // and episode ids, a string is used as the text itself, and any other type
                    // yields no text and no progress object.
                    Object progressValue = season.opt("progress");
                    JSONObject progress = progressValue instanceof JSONObject ? (JSONObject) progressValue : null;
                    String indexShow = progressValue instanceof JSONObject ? ((JSONObject) progressValue).optString("index_show") : progressValue instanceof String ? (String) progressValue : null;
                    // A missing index_show comes back from optString as an empty string, which
                    // this check turns into null so the fallback below can run.
                    if (indexShow != null && StringUtils.isBlank(indexShow)) {
                        indexShow = null;
                    }
                    // Without a progress text, build one from the last watched episode number
                    if (indexShow == null && (progressValue instanceof JSONObject)) {
                        // The fallback needs a positive last_ep_index inside the progress object;
                        // for example 12 gives formatProgress(12, prefix, suffix), while 0 or a
                        // missing key leaves the text null. A string progress never reaches here,
                        // even when blank.
                        int progressEpIndex = ((JSONObject) progressValue).optInt("last_ep_index");
                        Integer progressEpIndexOrNull = Integer.valueOf(progressEpIndex);
                        if (progressEpIndexOrNull.intValue() <= 0) {
                            progressEpIndexOrNull = null;
                        }
                        indexShow = progressEpIndexOrNull != null ? FloatHashing.formatProgress(progressEpIndexOrNull.intValue(), "看到第", "话") : null;
                    }
                    // The episode id is looked up as last_ep_id, then last_epid inside progress,
                    // then last_ep_id on the season itself; the first positive one wins. For
                    // example progress {last_ep_id: 0, last_epid: 345} gives 345 without
                    // consulting the season.
                    if (progress != null) {
                        long progressLastEpId = progress.optLong("last_ep_id");
                        lastEpisodeId = Long.valueOf(progressLastEpId);
                        if (lastEpisodeId.longValue() <= 0) {
                            lastEpisodeId = null;
                        }
                        if (lastEpisodeId == null) {
                            long progressLastEpid = progress.optLong("last_epid");
                            lastEpisodeId = Long.valueOf(progressLastEpid);
                            if (lastEpisodeId.longValue() <= 0) {
                                lastEpisodeId = null;
                            }
                        }
                    } else {
                        lastEpisodeId = null;
                    }
                    if (lastEpisodeId == null) {
                        long seasonLastEpId = season.optLong("last_ep_id");
                        Long seasonLastEpIdOrNull = Long.valueOf(seasonLastEpId);
                        if (seasonLastEpIdOrNull.longValue() <= 0) {
                            seasonLastEpIdOrNull = null;
                        }
                        lastEpisodeId = seasonLastEpIdOrNull;
                    }
                    // optString returns empty text for a missing key, so a missing or blank type
                    // name, and likewise cover, becomes null.
                    String seasonTypeName = season.optString("season_type_name");
                    if (seasonTypeName != null && StringUtils.isBlank(seasonTypeName)) {
                        seasonTypeName = null;
                    }
                    // The title is not blank-checked, so a missing one stays as the empty string
                    // rather than null.
                    String title = season.optString("title", "");
                    String cover = season.optString("cover");
                    if (cover != null && StringUtils.isBlank(cover)) {
                        cover = null;
                    }
                    // Season badge order is badge, then badge_info.text, then badgeInfo.text; a
                    // null from nonBlank moves on to the next source.
                    String badge = DynamicFeedRepository.nonBlank(season.optString("badge"));
                    if (badge == null) {
                        JSONObject badgeInfo = season.optJSONObject("badge_info");
                        String badgeText = DynamicFeedRepository.nonBlank(badgeInfo != null ? badgeInfo.optString("text") : null);
                        if (badgeText == null) {
                            JSONObject badgeInfoCamel = season.optJSONObject("badgeInfo");
                            badgeText = DynamicFeedRepository.nonBlank(badgeInfoCamel != null ? badgeInfoCamel.optString("text") : null);
                            badge = badgeText;
                        } else {
                            badge = badgeText;
                        }
                    }
                    // Episode badge tries badge_ep, badgeEp, badge_ep_info.text, badgeEpInfo.text,
                    // then inside new_ep its badge, badge_info.text and badgeInfo.text; without
                    // new_ep the chain ends at null.
                    String episodeBadge = DynamicFeedRepository.nonBlank(season.optString("badge_ep"));
                    if (episodeBadge == null) {
                        episodeBadge = DynamicFeedRepository.nonBlank(season.optString("badgeEp"));
                        if (episodeBadge == null) {
                            JSONObject episodeBadgeInfo = season.optJSONObject("badge_ep_info");
                            String episodeBadgeText = DynamicFeedRepository.nonBlank(episodeBadgeInfo != null ? episodeBadgeInfo.optString("text") : null);
                            if (episodeBadgeText == null) {
                                JSONObject episodeBadgeInfoCamel = season.optJSONObject("badgeEpInfo");
                                episodeBadgeText = DynamicFeedRepository.nonBlank(episodeBadgeInfoCamel != null ? episodeBadgeInfoCamel.optString("text") : null);
                                if (episodeBadgeText == null) {
                                    JSONObject newEpisode = season.optJSONObject("new_ep");
                                    if (newEpisode != null) {
                                        episodeBadge = DynamicFeedRepository.nonBlank(newEpisode.optString("badge"));
                                        if (episodeBadge == null) {
                                            JSONObject newEpisodeBadgeInfo = newEpisode.optJSONObject("badge_info");
                                            episodeBadge = DynamicFeedRepository.nonBlank(newEpisodeBadgeInfo != null ? newEpisodeBadgeInfo.optString("text") : null);
                                            if (episodeBadge == null) {
                                                JSONObject newEpisodeBadgeInfoCamel = newEpisode.optJSONObject("badgeInfo");
                                                episodeBadge = DynamicFeedRepository.nonBlank(newEpisodeBadgeInfoCamel != null ? newEpisodeBadgeInfoCamel.optString("text") : null);
                                                episodeBadgeText = episodeBadge;
                                            } else {
                                                episodeBadgeText = episodeBadge;
                                            }
                                        } else {
                                            episodeBadgeText = episodeBadge;
                                        }
                                    } else {
                                        episodeBadgeText = null;
                                    }
                                }
                            }
                            // Every branch above leaves the chosen value in episodeBadgeText, so
                            // this single assignment publishes it.
                            episodeBadge = episodeBadgeText;
                        }
                    }
                    // A missing key reads as 0, so for counts and indexes any value at or below
                    // zero becomes null.
                    int totalCountValue = season.optInt("total_count");
                    Integer totalCount = Integer.valueOf(totalCountValue);
                    if (totalCount.intValue() <= 0) {
                        totalCount = null;
                    }
                    // -1 is the default for a missing key, so absence maps to null; 1 maps to true
                    // and any other non-negative value, such as 0 or 2, maps to false.
                    int finishValue = season.optInt("is_finish", -1);
                    Integer finishFlag = Integer.valueOf(finishValue);
                    if (finishFlag.intValue() < 0) {
                        finishFlag = null;
                    }
                    Boolean isFinished = finishFlag != null ? Boolean.valueOf(finishFlag.intValue() == 1) : null;
                    int newestEpIndexValue = season.optInt("newest_ep_index");
                    Integer newestEpIndex = Integer.valueOf(newestEpIndexValue);
                    if (newestEpIndex.intValue() <= 0) {
                        newestEpIndex = null;
                    }
                    // This last_ep_index comes from the season object itself and is separate from
                    // the one inside progress used for the text above.
                    int lastEpIndexValue = season.optInt("last_ep_index");
                    Integer lastEpIndex = Integer.valueOf(lastEpIndexValue);
                    if (lastEpIndex.intValue() <= 0) {
                        lastEpIndex = null;
                    }
                    // Arguments are positional: lastEpIndex comes before lastEpisodeId, and
                    // newestEpIndex after them.
                    bangumiSeason = new BangumiSeason(seasonId, seasonTypeName, title, cover, badge, episodeBadge, indexShow, totalCount, lastEpIndex, lastEpisodeId, newestEpIndex, isFinished);
                    result.add(bangumiSeason);
                }
            }
        }
        return result;
    }
}
