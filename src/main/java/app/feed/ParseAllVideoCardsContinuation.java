/*
 * Turns one page of dynamic-feed JSON into a DynamicPage holding VideoCardInfo cards and the
 * offset for the next page, inside a coroutine block. j makes a fresh copy through n and runs p on
 * it; p walks items in order and needs modules.module_dynamic.major on each. The card then comes
 * from major.archive, or else major.ugc_season, or else module_dynamic.additional.ugc. The author
 * name, avatar, mid and timestamp from module_author are read once per item and shared by all
 * three branches. Items that match none of these, or are left without a usable BV id, add no card;
 * the raw item count and the card count are logged before returning.
 */
package app.feed;

import kotlin.Unit;
import app.feed.card.VideoCardInfo;
import app.log.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseAllVideoCardsContinuation extends K3.i implements R3.p_2 {
    /**
     * Feed entries for one page; entries that are not JSON objects are skipped.
     */
    public final JSONArray items;
    /**
     * Page-level object, read here only for its offset key.
     */
    public final JSONObject pageJson;
    /**
     * When false, the returned offset is forced to null even if pageJson carries one.
     */
    public final boolean hasMore;

    public ParseAllVideoCardsContinuation(final JSONArray jSONArray,  final JSONObject jSONObject,  final boolean hasMore, final I3.d_2 $completion) {
        super(2, $completion);
        this.items = jSONArray;
        this.pageJson = jSONObject;
        this.hasMore = hasMore;
    }

    @Override
    public final Object j(final Object p1, final Object p2) {
        // p1 must be a CoroutineScope and p2 an I3.d_2, or the casts throw ClassCastException; the
        // work runs on a fresh copy, not on this.
        final Object obj1 = ((ParseAllVideoCardsContinuation)n((kotlinx.coroutines.CoroutineScope) p1, (I3.d_2) p2)).p(Unit.INSTANCE);
        return obj1;
    }
    @Override
    public final I3.d_2 n( final Object value,  final I3.d_2 completion) {
        // value is ignored; the three captured inputs carry over unchanged with the new
        // completion.
        final var obj1 = new ParseAllVideoCardsContinuation(items, pageJson, hasMore, completion);
        return obj1;
    }

    @Override
    public final Object p(final Object $result) {
        k0.c_2.c0($result);
        final DynamicFeedRepository repository = DynamicFeedRepository.instance;
        // Cards are appended in item order, and dropped items leave no gap.
        final ArrayList list = new ArrayList();
        final int length = items.length();
        for (int i = 0; i < length; ++i) {
            // optJSONObject yields null for missing or non-object entries, and those are skipped.
            final JSONObject item = items.optJSONObject(i);
            if (item != null) {
                // The inner call supplies the default, so track_id wins when present, trackid is
                // used otherwise, and "" is used when neither exists. Example: {"trackid":"t9"}
                // yields "t9".
                final String rawTrackId = item.optString("track_id", item.optString("trackid", ""));
                final String trimmedTrackId = a4.h_2.T0(rawTrackId).toString();
                final String trackId = a4.p_2.i0(trimmedTrackId) ? null : trimmedTrackId;
                // A missing modules, module_dynamic or major level ends processing of this item
                // without a card.
                final JSONObject modules = item.optJSONObject("modules");
                if (modules != null) {
                    final JSONObject moduleDynamic = modules.optJSONObject("module_dynamic");
                    if (moduleDynamic != null) {
                        final JSONObject major = moduleDynamic.optJSONObject("major");
                        if (major != null) {
                            // module_author is optional; without it the name is "" and face, mid
                            // and pubTs stay null.
                            final JSONObject author = modules.optJSONObject("module_author");
                            String authorName;
                            if (author != null) {
                                authorName = author.optString("name", "");
                            }
                            else {
                                authorName = null;
                            }
                            if (authorName == null) {
                                authorName = "";
                            }
                            String rawFace;
                            if (author != null) {
                                // optString without a default returns "" for a missing key, so
                                // rawFace is null only when author is null.
                                rawFace = author.optString("face");
                            }
                            else {
                                rawFace = null;
                            }
                            String face;
                            if (rawFace != null && !a4.p_2.i0(rawFace)) {
                                face = rawFace;
                            }
                            else {
                                face = null;
                            }
                            Long mid;
                            if (author != null) {
                                // optLong gives 0 for a missing key, so absent, zero or negative
                                // mids all become null; mid 123 stays 123.
                                final long authorMid = author.optLong("mid");
                                if (authorMid <= 0L) {
                                    mid = null;
                                }
                                else {
                                    mid = authorMid;
                                }
                            }
                            else {
                                mid = null;
                            }
                            Long pubTs;
                            if (author != null) {
                                // Follows the same positive-only rule as mid; the archive's
                                // pubdate may replace this value below.
                                final long authorPubTs = author.optLong("pub_ts");
                                if (authorPubTs <= 0L) {
                                    pubTs = null;
                                }
                                else {
                                    pubTs = authorPubTs;
                                }
                            }
                            else {
                                pubTs = null;
                            }
                            // Only one source is used per item: archive first, ugc_season only
                            // when archive is absent, and additional.ugc only when both are
                            // absent.
                            final JSONObject archive = major.optJSONObject("archive");
                            if (archive != null) {
                                final String bvid = archive.optString("bvid", "");
                                // Archive entries rely on their own bvid; this branch has no aid
                                // fallback for it.
                                if (!a4.p_2.i0(bvid)) {
                                    JSONObject stat = archive.optJSONObject("stat");
                                    // A missing stat becomes an empty object, so play and danmaku
                                    // read as "" and are passed to parseCount as "".
                                    if (stat == null) {
                                        stat = new JSONObject();
                                    }
                                    // aid falls back to avid, and each counts only when positive.
                                    // Example: aid 0 with avid 42 gives 42; both missing gives
                                    // null.
                                    final long aidValue = archive.optLong("aid");
                                    Long aid = aidValue;
                                    if (aidValue <= 0L) {
                                        aid = null;
                                    }
                                    if (aid == null) {
                                        final long avidValue = archive.optLong("avid");
                                        aid = avidValue;
                                        if (avidValue <= 0L) {
                                            aid = null;
                                        }
                                    }
                                    final boolean isChargingArc = archive.optBoolean("is_charging_arc", false);
                                    final int elecArcType = archive.optInt("elec_arc_type", 0);
                                    final JSONObject badge = archive.optJSONObject("badge");
                                    // Badge text is null when there is no badge object, which
                                    // differs from a badge with empty text; elec_arc_type defaults
                                    // to 0 and is_charging_arc to false.
                                    final boolean accessBadge = DynamicFeedRepository.hasChargingBadge(badge != null ? badge.optString("text", "") : null, elecArcType, isChargingArc);
                                    // the archive's publish date wins over the author's timestamp
                                    final long pubdateValue = archive.optLong("pubdate");
                                    Long pubdate = pubdateValue;
                                    if (pubdateValue <= 0L) {
                                        pubdate = null;
                                    }
                                    // Only a positive pubdate overrides, so pubdate 0 keeps the
                                    // author's pub_ts.
                                    if (pubdate != null) {
                                        pubTs = pubdate;
                                    }
                                    final String title = archive.optString("title", "");
                                    final String cover = archive.optString("cover", "");
                                    // A missing duration_text is parsed as "0:00".
                                    final String durationText = archive.optString("duration_text", "0:00");
                                    final int duration = DynamicFeedRepository.parseDuration(durationText);
                                    final String playText = stat.optString("play", "");
                                    final Long playCount = DynamicFeedRepository.parseCount(playText);
                                    final String danmakuText = stat.optString("danmaku", "");
                                    final Long danmakuCount = DynamicFeedRepository.parseCount(danmakuText);
                                    // Slots with no source in this JSON are filled with null or
                                    // false.
                                    final VideoCardInfo element = new VideoCardInfo(bvid, null, aid, null, null, title, cover, duration, authorName, face, mid, playCount, danmakuCount, pubTs, null, accessBadge, null, null, null, null, false, trackId, 4063288);
                                    list.add(element);
                                }
                            }
                            else {
                                final JSONObject ugcSeason = major.optJSONObject("ugc_season");
                                final DynamicFeedRepository instance = DynamicFeedRepository.instance;
                                if (ugcSeason != null) {
                                    // jump_url is optional and is only searched for a BV id.
                                    String jumpUrl = ugcSeason.optString("jump_url", "");
                                    if (a4.p_2.i0(jumpUrl)) {
                                        jumpUrl = null;
                                    }
                                    // ugc_season.aid counts only when positive; unlike archive,
                                    // there is no avid fallback.
                                    final long aidValue = ugcSeason.optLong("aid");
                                    Long aid = aidValue;
                                    if (aidValue <= 0L) {
                                        aid = null;
                                    }
                                    a4.d_2 match;
                                    String bvid;
                                    // The jump URL is tried first, so its bvidPattern match beats
                                    // an id derived from aid.
                                    if (jumpUrl != null && !a4.p_2.i0(jumpUrl) && (match = a4.e.a(DynamicFeedRepository.bvidPattern, jumpUrl)) != null) {
                                        bvid = match.a.group();
                                    }
                                    else {
                                        bvid = null;
                                    }
                                    // without a BV id in the jump URL, derive it from the aid
                                    if (bvid == null) {
                                        if (aid != null) {
                                            bvid = DynamicFeedRepository.bvidFromAid(aid.longValue());
                                        }
                                        else {
                                            bvid = null;
                                        }
                                        // With neither a match nor a positive aid, bvid falls back
                                        // to "" before the check below.
                                        if (bvid == null) {
                                            bvid = "";
                                        }
                                    }
                                    if (!a4.p_2.i0(bvid)) {
                                        // Stat and badge are handled as in the archive branch, but
                                        // pubTs keeps the author's value because no pubdate is
                                        // read here.
                                        JSONObject stat = ugcSeason.optJSONObject("stat");
                                        if (stat == null) {
                                            stat = new JSONObject();
                                        }
                                        final boolean isChargingArc = ugcSeason.optBoolean("is_charging_arc", false);
                                        final int elecArcType = ugcSeason.optInt("elec_arc_type", 0);
                                        final JSONObject badge = ugcSeason.optJSONObject("badge");
                                        final boolean accessBadge = DynamicFeedRepository.hasChargingBadge(badge != null ? badge.optString("text", "") : null, elecArcType, isChargingArc);
                                        final String title = ugcSeason.optString("title", "");
                                        final String cover = ugcSeason.optString("cover", "");
                                        final String durationText = ugcSeason.optString("duration_text", "0:00");
                                        final int duration = DynamicFeedRepository.parseDuration(durationText);
                                        final String playText = stat.optString("play", "");
                                        final Long playCount = DynamicFeedRepository.parseCount(playText);
                                        final String danmakuText = stat.optString("danmaku", "");
                                        final Long danmakuCount = DynamicFeedRepository.parseCount(danmakuText);
                                        final VideoCardInfo element = new VideoCardInfo(bvid, null, aid, null, null, title, cover, duration, authorName, face, mid, playCount, danmakuCount, pubTs, null, accessBadge, null, null, null, null, false, trackId, 4063288);
                                        list.add(element);
                                    }
                                }
                                else {
                                    // The last fallback sits under module_dynamic.additional, not
                                    // under major.
                                    final JSONObject additional = moduleDynamic.optJSONObject("additional");
                                    JSONObject ugc;
                                    if (additional != null) {
                                        ugc = additional.optJSONObject("ugc");
                                    }
                                    else {
                                        ugc = null;
                                    }
                                    if (ugc != null) {
                                        String jumpUrl = ugc.optString("jump_url", "");
                                        if (a4.p_2.i0(jumpUrl)) {
                                            jumpUrl = null;
                                        }
                                        final String idText = ugc.optString("id_str", "");
                                        // aid comes from the id_str string rather than a number
                                        // and is dropped unless it is positive; a null from f0 is
                                        // covered by the same check.
                                        Long aid = a4.o_2.f0(idText);
                                        if (aid == null || aid.longValue() <= 0L) {
                                            aid = null;
                                        }
                                        a4.d_2 match;
                                        String bvid;
                                        if (jumpUrl != null && !a4.p_2.i0(jumpUrl) && (match = a4.e.a(DynamicFeedRepository.bvidPattern, jumpUrl)) != null) {
                                            bvid = match.a.group();
                                        }
                                        else {
                                            bvid = null;
                                        }
                                        if (bvid == null) {
                                            if (aid != null) {
                                                bvid = DynamicFeedRepository.bvidFromAid(aid.longValue());
                                            }
                                            else {
                                                bvid = null;
                                            }
                                            if (bvid == null) {
                                                bvid = "";
                                            }
                                        }
                                        if (!a4.p_2.i0(bvid)) {
                                            final boolean isChargingArc = ugc.optBoolean("is_charging_arc", false);
                                            final int elecArcType = ugc.optInt("elec_arc_type", 0);
                                            final String headText = ugc.optString("head_text", "");
                                            // Charging status here is judged from head_text
                                            // instead of badge text.
                                            final boolean accessBadge = DynamicFeedRepository.hasChargingBadge(headText, elecArcType, isChargingArc);
                                            final String title = ugc.optString("title", "");
                                            final String cover = ugc.optString("cover", "");
                                            // Duration comes from the duration key, not
                                            // duration_text.
                                            final String durationText = ugc.optString("duration", "0:00");
                                            final int duration = DynamicFeedRepository.parseDuration(durationText);
                                            // No stat is read in this branch, so play and danmaku
                                            // counts are always null.
                                            final VideoCardInfo element = new VideoCardInfo(bvid, null, aid, null, null, title, cover, duration, authorName, face, mid, null, null, pubTs, null, accessBadge, null, null, null, null, false, trackId, 4063288);
                                            list.add(element);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The offset survives only if it passes the check below and hasMore is true. Example:
        // offset "abc" with hasMore false still returns a null offset.
        String nextOffset = pageJson.optString("offset", "");
        if (a4.p_2.i0(nextOffset)) {
            nextOffset = null;
        }
        final boolean hasMore = this.hasMore;
        if (!hasMore) {
            nextOffset = null;
        }
        final AppLog instance = AppLog.instance;
        // The log puts the raw item count next to the cards built, so the gap shows how many items
        // were dropped.
        final int length2 = this.items.length();
        final int size = list.size();
        String s12;
        if (nextOffset != null) {
            s12 = a4.h_2.R0(8, nextOffset);
        }
        else {
            s12 = null;
        }
        AppLog.debug("BiliApi", "dynamicAllVideo items=" + length2 + " cards=" + size + " hasMore=" + hasMore + " nextOffset=" + s12);
        // The offset returned is the value after the hasMore check, not the raw pageJson value.
        return new DynamicPage(nextOffset, list);
    }
}
