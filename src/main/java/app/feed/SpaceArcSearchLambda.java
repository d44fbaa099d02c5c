/*
 * Runs as a coroutine body that turns a JSONArray of video objects for one page of a search by mid
 * into a PageResponse of VideoCardInfo cards. invoke builds a fresh instance through create and
 * runs invokeSuspend at once, so each run reads the page, pageSize, total and mid captured at
 * construction. Entries that are not objects, or that have a blank bvid, are dropped. Ids and
 * counts below 1 become null. hasMore comes from page arithmetic, not from how many cards were
 * built.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.log.AppLog;
import app.feed.card.VideoCardInfo;
import G.FloatHashing;
import a4.h_2;
import a4.o_2;
import a4.p_2;
import k0.c_2;

public final class SpaceArcSearchLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JSONArray videos;

    public final int page;

    public final int pageSize;

    public final int total;

    public final long mid;

    public SpaceArcSearchLambda(JSONArray videos, int page, int pageSize, int total, long mid, Continuation continuation) {
        super(2, continuation);
        this.videos = videos;
        this.page = page;
        this.pageSize = pageSize;
        this.total = total;
        this.mid = mid;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpaceArcSearchLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpaceArcSearchLambda(videos, page, pageSize, total, mid, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.throwOnFailure(obj);
        ArrayList items = new ArrayList(videos.length());
        // Walks every index; optJSONObject gives null for entries that are not objects, and those
        // are skipped, so the list can hold fewer cards than videos.length().
        for (int index = 0; index < videos.length(); index++) {
            JSONObject item = videos.optJSONObject(index);
            if (item != null) {
                String bvid = FloatHashing.optStringOr(item, "bvid", "", "optString(...)");
                // A card needs a non-blank bvid; an entry without one is dropped entirely.
                if (!p_2.isBlank(bvid)) {
                    long aidValue = item.optLong("aid");
                    // An id of zero or less, including an absent key that optLong reads as 0, is
                    // stored as null.
                    Long aid = aidValue > 0 ? aidValue : null;
                    long cidValue = item.optLong("cid");
                    Long cid = cidValue > 0 ? cidValue : null;
                    String title = item.optString("title", "");
                    // The cover comes from "pic", then falls back to "cover", then to an empty
                    // string, and is trimmed of surrounding whitespace.
                    String cover = h_2.trim(item.optString("pic", item.optString("cover", ""))).toString();
                    // The length text comes from "length", then "duration", then "0:00", and
                    // parseDuration turns it into a duration below.
                    String length = item.optString("length", item.optString("duration", "0:00"));
                    boolean chargingFlag = item.optBoolean("is_charging_arc", false);
                    boolean isChargingArc = DynamicFeedRepository.hasChargingBadge(null, item.optInt("elec_arc_type", 0), chargingFlag);
                    long playValue = item.optLong("play");
                    Long play = playValue > 0 ? playValue : null;
                    // the count may also come as text
                    if (play == null) {
                        String playText = item.optString("play");
                        // Only trimmed text that parses to a positive long is kept; e.g. " 1200 "
                        // gives 1200, while "12k" or "-5" give null.
                        Long parsedPlay = o_2.toLongOrNull(h_2.trim(playText).toString());
                        play = (parsedPlay == null || parsedPlay.longValue() <= 0) ? null : parsedPlay;
                    }
                    // The "video_review" count follows the same rule as play: the number if it is
                    // positive, otherwise the parsed text.
                    long danmakuValue = item.optLong("video_review");
                    Long danmaku = danmakuValue > 0 ? danmakuValue : null;
                    if (danmaku == null) {
                        String danmakuText = item.optString("video_review");
                        Long parsedDanmaku = o_2.toLongOrNull(h_2.trim(danmakuText).toString());
                        danmaku = (parsedDanmaku == null || parsedDanmaku.longValue() <= 0) ? null : parsedDanmaku;
                    }
                    long createdValue = item.optLong("created");
                    Long created = createdValue > 0 ? createdValue : null;
                    // Falls back from "created" to "pubdate"; a pubdate that is not positive also
                    // ends as null.
                    if (created == null && (created = item.optLong("pubdate")) <= 0) {
                        created = null;
                    }
                    int duration = DynamicFeedRepository.parseDuration(length);
                    String author = item.optString("author", "");
                    long midValue = item.optLong("mid");
                    Long ownerMid = midValue > 0 ? midValue : null;
                    // The track id comes from "track_id", then "trackid", trimmed; a blank result
                    // is passed on as null.
                    String trackId = h_2.trim(item.optString("track_id", item.optString("trackid", ""))).toString();
                    items.add(new VideoCardInfo(bvid, cid, aid, null, null, title, cover, duration, author, null, ownerMid, play, danmaku, created, null, isChargingArc, null, null, null, null, false, p_2.isBlank(trackId) ? null : trackId, 4063288));
                }
            }
        }
        boolean notEmpty = items.isEmpty() ^ true;
        int currentPage = page;
        int totalCount = total;
        // hasMore needs at least one card and pageSize*page below total; e.g. with pageSize 30 and
        // total 75, page 2 gives true (60 < 75) and page 3 gives false (90 >= 75).
        boolean hasMore = notEmpty && pageSize * currentPage < totalCount;
        AppLog appLog = AppLog.instance;
        AppLog.debug("BiliApi", "spaceArcSearch mid=" + mid + " page=" + currentPage + " size=" + items.size() + " total=" + totalCount + " hasMore=" + hasMore);
        return new PageResponse(items, currentPage, hasMore, totalCount);
    }
}
