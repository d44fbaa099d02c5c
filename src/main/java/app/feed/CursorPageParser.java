/*
 * Runs as a coroutine body that turns a season listing response into a CursorPage. invokeSuspend
 * reads has_next and next_cursor from the result object, then walks every item of every module. It
 * drops items without a positive season_id or whose id was already seen, and turns each remaining
 * item into a BangumiSeason with a trimmed cover, a type name, a badge and a composed subtitle. A
 * missing result or modules object is replaced by an empty one, so such a response yields an empty
 * page with hasNext false. create and invoke follow the SuspendLambda contract, giving each launch
 * its own instance bound to the same JSON.
 */
package app.feed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.card.BangumiSeason;
import builders.StringList;
import collections.ListUtils;
import common.ColorResolver;
import helpers.FloatHashing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import text.NumberParser;
import text.StringUtils;
import text.Strings;
import util.CoroutineUtils;

// Parses a paged list of seasons from the JSON response.
public final class CursorPageParser extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The response root; only its result object is read.
     */
    public final JSONObject json;

    public CursorPageParser(JSONObject jSONObject, Continuation continuation) {
        super(2, continuation);
        this.json = jSONObject;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch, holding the same JSON, is what SuspendLambda runs
        // invokeSuspend on.
        return new CursorPageParser(this.json, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast to the scope and continuation types; an argument of another type
        // throws ClassCastException.
        return ((CursorPageParser) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; the parse below has no suspension
        // points.
        CoroutineUtils.throwOnFailure(obj);
        DynamicFeedRepository repository = DynamicFeedRepository.INSTANCE;
        JSONObject result = this.json.optJSONObject("result");
        if (result == null) {
            result = new JSONObject();
        }
        // has_next counts as true only when it equals 1; a missing key, 0 or any other number such
        // as 2 means no further page.
        boolean hasNext = result.optInt("has_next", 0) == 1;
        String cursorRaw = result.optString("next_cursor");
        Intrinsics.checkNotNullExpressionValue(cursorRaw, "optString(...)");
        // A cursor made only of whitespace becomes null, the same as an absent one.
        String nextCursor = Strings.trim(cursorRaw).toString();
        if (StringUtils.isBlank(nextCursor)) {
            nextCursor = null;
        }
        JSONArray modules = result.optJSONArray("modules");
        if (modules == null) {
            modules = new JSONArray();
        }
        // The set holds season ids seen across all modules, so a season listed in two modules is
        // kept once, at its first position.
        ArrayList arrayList = new ArrayList(128);
        HashSet hashSet = new HashSet(256);
        int length = modules.length();
        for (int i = 0; i < length; i++) {
            JSONObject module = modules.optJSONObject(i);
            if (module != null) {
                JSONArray items = module.optJSONArray("items");
                if (items != null) {
                    int length2 = items.length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        JSONObject item = items.optJSONObject(i2);
                        if (item != null) {
                            long seasonIdRaw = item.optLong("season_id");
                            Long seasonIdBoxed = Long.valueOf(seasonIdRaw);
                            // optLong gives 0 for a missing or unreadable season_id, so such items
                            // are dropped together with negative ids.
                            if (seasonIdRaw <= 0L) {
                                seasonIdBoxed = null;
                            }
                            if (seasonIdBoxed != null) {
                                long seasonId = seasonIdBoxed.longValue();
                                // add returns false for an id already in the set, so a duplicate
                                // is skipped and the first occurrence wins.
                                if (hashSet.add(seasonIdBoxed)) {
                                    String title = FloatHashing.optString(item, "title", "", "optString(...)");
                                    String coverRaw = item.optString("cover");
                                    Intrinsics.checkNotNullExpressionValue(coverRaw, "optString(...)");
                                    String cover = Strings.trim(coverRaw).toString();
                                    if (StringUtils.isBlank(cover)) {
                                        cover = null;
                                    }
                                    // A season_type at or below 0, including a missing one, leaves
                                    // the type name null.
                                    int seasonTypeRaw = item.optInt("season_type", 0);
                                    Number seasonType = Integer.valueOf(seasonTypeRaw);
                                    if (seasonTypeRaw <= 0) {
                                        seasonType = null;
                                    }
                                    String seasonTypeName = seasonType != null ? DynamicFeedRepository.seasonTypeName(seasonType.intValue()) : null;
                                    // Badge sources are tried in order: badge, then
                                    // badge_info.text, then badgeInfo.text; the first one
                                    // cleanBadge returns non-null for is used, otherwise the badge
                                    // stays null.
                                    String badge = DynamicFeedRepository.cleanBadge(item.optString("badge"));
                                    if (badge == null) {
                                        JSONObject badgeInfo = item.optJSONObject("badge_info");
                                        badge = DynamicFeedRepository.cleanBadge(badgeInfo != null ? badgeInfo.optString("text") : null);
                                        if (badge == null) {
                                            JSONObject badgeInfoAlt = item.optJSONObject("badgeInfo");
                                            badge = DynamicFeedRepository.cleanBadge(badgeInfoAlt != null ? badgeInfoAlt.optString("text") : null);
                                        }
                                    }
                                    // score may be a number or text; both end up with one decimal
                                    // in the device locale, e.g. 9.75 becomes 9.8 (or 9,8 where
                                    // the comma is the decimal mark), while values at or below 0
                                    // and other JSON types give no score.
                                    Object scoreValue = item.opt("score");
                                    String score;
                                    if (scoreValue instanceof Number) {
                                        double doubleValue = ((Number) scoreValue).doubleValue();
                                        if (doubleValue > 0.0d) {
                                            score = String.format(Locale.getDefault(), "%.1f", doubleValue);
                                        } else {
                                            score = null;
                                        }
                                    } else if (scoreValue instanceof String) {
                                        // Drop a trailing score unit before parsing the number
                                        String scoreText = Strings.trimEnd(Strings.trim((String) scoreValue).toString(), '\u5206');
                                        if (StringUtils.isBlank(scoreText)) {
                                            scoreText = null;
                                        }
                                        // Text that does not parse as a number gives null and so
                                        // no score; e.g. 9.6 followed by the unit parses to 9.6.
                                        Number parsed = scoreText != null ? NumberParser.toDoubleOrNull(scoreText) : null;
                                        if (parsed != null && parsed.doubleValue() > 0.0d) {
                                            score = String.format(Locale.getDefault(), "%.1f", parsed.doubleValue());
                                        } else {
                                            score = null;
                                        }
                                    } else {
                                        score = null;
                                    }
                                    JSONObject newEp = item.optJSONObject("new_ep");
                                    String indexShow;
                                    String episode;
                                    // The episode comes from new_ep.index_show, trimmed; a missing
                                    // new_ep or blank text leaves it null.
                                    if (newEp == null || (indexShow = newEp.optString("index_show")) == null
                                            || (episode = Strings.trim(indexShow).toString()) == null || StringUtils.isBlank(episode)) {
                                        episode = null;
                                    }
                                    String descRaw = item.optString("desc");
                                    Intrinsics.checkNotNullExpressionValue(descRaw, "optString(...)");
                                    String desc = Strings.trim(descRaw).toString();
                                    if (StringUtils.isBlank(desc)) {
                                        desc = null;
                                    }
                                    String stylesRaw = item.optString("season_styles");
                                    Intrinsics.checkNotNullExpressionValue(stylesRaw, "optString(...)");
                                    String styles = Strings.trim(stylesRaw).toString();
                                    if (StringUtils.isBlank(styles)) {
                                        styles = null;
                                    }
                                    // Subtitle: score, then episode, else description, else styles
                                    StringList stringList = new StringList();
                                    if (score != null) {
                                        // The score gets its unit character back as a suffix, e.g.
                                        // 9.6 becomes 9.6 followed by the unit.
                                        stringList.add(score.concat("\u5206"));
                                    }
                                    if (episode != null) {
                                        stringList.add(episode);
                                    }
                                    // Description and styles are fallbacks: each is added only
                                    // when every entry before it in the chain is missing, while
                                    // the score is added independently of them.
                                    if (episode == null && desc != null) {
                                        stringList.add(desc);
                                    }
                                    if (episode == null && desc == null && styles != null) {
                                        stringList.add(styles);
                                    }
                                    // Parts are joined with a middle dot between spaces; with no
                                    // parts the empty result becomes null. Example: score 9.6 and
                                    // episode text 12 give the scored 9.6, the separator, then 12.
                                    String subtitle = ListUtils.joinToString(ColorResolver.build(stringList), " · ", null, null, null, 62);
                                    if (StringUtils.isBlank(subtitle)) {
                                        subtitle = null;
                                    }
                                    // Only id, type name, title, cover, badge and subtitle are
                                    // filled; the remaining slots are passed as null.
                                    arrayList.add(new BangumiSeason(seasonId, seasonTypeName, title, cover, badge, null, subtitle, null, null, null, null, null));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Items keep the order in which they appear across modules and their items.
        return new CursorPage(arrayList, hasNext, nextCursor);
    }
}
