/*
 * Talks to the video service about one video. Every public call goes through get or post, which
 * run the ApiClient request on Dispatchers.IO. data then pulls out the answer's data object, or an
 * empty one when it is missing. Danmaku arrive as protobuf: fetchSegment downloads a segment's
 * bytes, parseSegment walks its elements and parseElem decodes each one, while the danmaku view is
 * parsed by its generated message class. Watch history pages are parsed off the main thread by
 * handing a parser to parse, and each page returns the cursor for the next request.
 */
package app.feed

import app.feed.card.DanmakuItem
import app.feed.card.LiveRoomCard
import app.feed.card.VideoCardInfo
import app.keys.AppSession
import app.net.ApiClient
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Requests about one video and its talk: like, coin, favourite folders, watch later, the "not
 * interested" report on a card, pages of comments and of a reply thread (their data objects, for
 * the comment parsers), danmaku segments and the pages of the user's watch history. Each call
 * blocks on Dispatchers.IO through AppSession.apiClient; a non-zero service code arrives as a
 * BiliApiException (for example -101 without a login). Writes send the session's csrf cookie as the
 * form field csrf.
 */
object DanmakuRepository {
    /**
     * The object itself, as a static field for Java callers.
     */
    @JvmField
    val instance: DanmakuRepository = this

    /** Room cards of a room array: the same parser as DynamicDetailRepository.parseItems. */
    @JvmStatic
    fun parseItems(items: JSONArray): List<LiveRoomCard> = DynamicDetailRepository.parseItems(items)

    /**
     * One name serves both as the cookie that is read and as the form field it is sent in.
     */
    private const val CSRF_COOKIE = "csrf"

    /** Video comments (type 1) for the comment APIs. */
    private const val TYPE_VIDEO = 1

    /** Favourite resources of type 2 are videos. */
    private const val FAV_TYPE_VIDEO = 2

    /**
     * The data object of one page of an object's top-level comments (page.count, replies[]):
     * sort 0 by time, 1 by likes, 2 by replies; noHot 1 leaves the hot comments out of page 1.
     */
    suspend fun fetchCommentPage(type: Int, oid: Long, sort: Int, page: Int, pageSize: Int, noHot: Int): JSONObject =
        data(
            get(
                "/x/v2/reply",
                mapOf("type" to type, "oid" to oid, "sort" to sort, "pn" to page, "ps" to pageSize, "nohot" to noHot),
            ),
        )

    /** The data object of one page of a thread: root, replies[] oldest first and page.count. */
    suspend fun fetchReplyPage(type: Int, oid: Long, root: Long, page: Int, pageSize: Int): JSONObject =
        data(
            get(
                "/x/v2/reply/reply",
                mapOf("type" to type, "oid" to oid, "root" to root, "pn" to page, "ps" to pageSize),
            ),
        )

    /** Likes the video, or takes the like back. Code 65006: already liked; 65004: not liked. */
    suspend fun likeVideo(bvid: String, aid: Long?, like: Boolean) {
        // like 1 likes and 2 takes the like back; the video ids come from videoForm.
        post("/x/web-interface/archive/like", videoForm(bvid, aid) + ("like" to if (like) 1 else 2))
    }

    /**
     * Gives the video multiply coins (1 or 2), liking it too when selectLike. Code 34005: the
     * video already has as many coins from this user as it may.
     */
    suspend fun donateCoin(bvid: String, aid: Long?, multiply: Int, selectLike: Boolean) {
        // The coin count and the like choice are added to the same id form that likeVideo uses.
        post(
            "/x/web-interface/coin/add",
            videoForm(bvid, aid) + mapOf("multiply" to multiply, "select_like" to if (selectLike) 1 else 0),
        )
    }

    /** Adds the video (aid) to the favourite folders addMediaIds and takes it out of delMediaIds. */
    suspend fun requestFavoriteList(aid: Long, addMediaIds: List<Long>, delMediaIds: List<Long>) {
        // Folder ids are joined with commas, so [3, 7] is sent as "3,7"; type 2 marks the resource
        // as a video.
        post(
            "/x/v3/fav/resource/deal",
            mapOf(
                "rid" to aid,
                "type" to FAV_TYPE_VIDEO,
                "add_media_ids" to addMediaIds.joinToString(","),
                "del_media_ids" to delMediaIds.joinToString(","),
            ),
        )
    }

    /** Adds the video (bvid, else aid) to the watch-later list. */
    suspend fun load(bvid: String?, aid: Long?) {
        // A blank bvid or an aid of 0 or less maps to null, so a value goes only to a usable id.
        post("/x/v2/history/toview/add", mapOf("bvid" to bvid?.takeIf { it.isNotBlank() }, "aid" to aid?.takeIf { it > 0L }))
    }

    /** Tells the service the user is not interested in the card's video (reason 1). */
    suspend fun loadCoinCount(card: VideoCardInfo) {
        // A card without an aid or an owner mid reports 0 for it.
        val payload = FeedbackDislikePayload(card.aid ?: 0L, card.ownerMid ?: 0L, card.trackId)
        post(
            "/x/web-interface/feedback/dislike",
            mapOf(
                "goto" to "av",
                "id" to payload.aid,
                "mid" to payload.ownerMid,
                "track_id" to payload.trackId,
                "reason_id" to 1,
            ),
        )
    }

    /**
     * A page of the logged-in user's watch history, newest first: after cursor (null for the
     * newest), pageSize entries at most, parsed by HistoryListParser into video cards (videos and
     * series episodes, with their progress) and live cards. The page's cursor leads to the next
     * one; it is null when the page is empty, at the end. Code -101 without a login.
     */
    suspend fun fetchHistory(cursor: PageCursor?, pageSize: Int): HistoryPage {
        // With no cursor, or with a cursor field that is 0 or blank, that query value is null, as
        // for the first page.
        val data = data(
            get(
                "/x/web-interface/history/cursor",
                mapOf(
                    "max" to cursor?.max?.takeIf { it > 0L },
                    "view_at" to cursor?.viewAt?.takeIf { it > 0L },
                    "business" to cursor?.business?.takeIf { it.isNotBlank() },
                    "ps" to pageSize,
                ),
            ),
        )
        // A missing list reads as empty, so the page has no items.
        val list = data.optJSONArray("list") ?: JSONArray()
        val items: List<*> = parse(HistoryListParser(list, null))
        val next = data.optJSONObject("cursor")
        // An empty list ends the paging even when the service still sends a cursor: a list of []
        // with cursor {max: 9} gives a null next cursor.
        val nextCursor = if (list.length() == 0 || next == null) {
            null
        } else {
            PageCursor(next.optLong("max"), next.optLong("view_at"), next.optString("business", "").takeIf { it.isNotBlank() })
        }
        return HistoryPage(items, nextCursor)
    }

    /**
     * The danmaku of one 6-minute segment (segmentIndex from 1) of the part cid, read from the
     * segment's protobuf answer (DmSegMobileReply) in the order served.
     */
    suspend fun fetchSegment(cid: Long, segmentIndex: Int): List<DanmakuItem> {
        // Only the download runs on IO; parsing runs in the caller's context.
        val bytes = withContext(Dispatchers.IO) {
            client().getBytes(
                "/x/v2/dm/web/seg.so",
                mapOf("type" to TYPE_VIDEO, "oid" to cid, "segment_index" to segmentIndex),
            )
        }
        return parseSegment(bytes)
    }

    /** Whether the part cid shows danmaku at all: its danmaku view's state is 0 (another state closes them). */
    suspend fun isAllowed(videoId: String, cid: Long?): Boolean = danmakuView(cid).state == 0

    /** Whether the user's danmaku switch is on; on when the danmaku view gives no switches. */
    suspend fun isEnabled(videoId: String, cid: Long?): Boolean =
        danmakuView(cid).let { !it.hasDmSetting() || it.dmSetting.dmSwitch }

    private suspend fun danmakuView(cid: Long?): blbl.cat3399.proto.dmview.DmWebViewReply {
        // requireNotNull throws IllegalArgumentException for a null cid before any request is
        // made. isAllowed and isEnabled each call this, so asking both fetches the view twice.
        val bytes = withContext(Dispatchers.IO) { client().getBytes("/x/v2/dm/web/view", mapOf("type" to TYPE_VIDEO, "oid" to requireNotNull(cid))) }
        return blbl.cat3399.proto.dmview.DmWebViewReply.parseFrom(bytes)
    }

    /**
     * DmSegMobileReply: field 1 repeats DanmakuElem {1 id, 2 progress ms, 3 mode, 4 fontsize,
     * 5 color, 6 midHash, 7 content, 9 weight, 13 attr}; other fields are skipped, absent ones are 0 or "".
     */
    private fun parseSegment(bytes: ByteArray): List<DanmakuItem> {
        val items = ArrayList<DanmakuItem>()
        val input = CodedInputStream.newInstance(bytes)
        while (true) {
            val tag = input.readTag()
            // readTag gives 0 at the end of input, which ends the loop.
            if (tag == 0) break
            // A field 1 with any other wire type is skipped too, not parsed.
            if (WireFormat.getTagFieldNumber(tag) == 1 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                items.add(parseElem(input.readByteArray()))
            } else if (!input.skipField(tag)) {
                break
            }
        }
        return items
    }

    private fun parseElem(bytes: ByteArray): DanmakuItem {
        val input = CodedInputStream.newInstance(bytes)
        var id = 0L
        var time = 0
        var mode = 0
        var fontSize = 0
        var color = 0
        var midHash = ""
        var text = ""
        var weight = 0
        var attr = 0
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            // Only the field number is checked, not the wire type, and a repeated field number
            // keeps its last value.
            when (WireFormat.getTagFieldNumber(tag)) {
                1 -> id = input.readInt64()
                2 -> time = input.readInt32()
                3 -> mode = input.readInt32()
                4 -> fontSize = input.readInt32()
                // The unsigned 32-bit value lands in a signed Int with the same bits, so
                // 4294967295 reads as -1.
                5 -> color = input.readUInt32()
                6 -> midHash = input.readString()
                7 -> text = input.readString()
                9 -> weight = input.readInt32()
                13 -> attr = input.readInt32()
                else -> if (!input.skipField(tag)) break
            }
        }
        return DanmakuItem(id, time, mode, fontSize, color, midHash, text, weight, attr)
    }

    /**
     * Read on every call, so a replaced AppSession.apiClient is used from then on.
     */
    private fun client(): ApiClient = AppSession.apiClient

    private fun videoForm(bvid: String, aid: Long?): Map<String, Any?> =
        mapOf("bvid" to bvid.takeIf { it.isNotBlank() }, "aid" to aid?.takeIf { it > 0L })

    /**
     * The blocking request runs on Dispatchers.IO, so callers may suspend from the main thread.
     */
    private suspend fun get(path: String, query: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) { client().getApi(path, query) }

    private suspend fun post(path: String, form: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) {
            val client = client()
            // The csrf entry is added last, so it replaces any csrf key already in form.
            client.postApi(path, form + (CSRF_COOKIE to client.getCookie(CSRF_COOKIE)))
        }

    /**
     * A missing data object gives an empty one, so callers read defaults instead of handling null.
     */
    private fun data(root: JSONObject): JSONObject = root.optJSONObject("data") ?: JSONObject()

    /** Runs one of the first-commit parser lambdas (a suspend (CoroutineScope) -> T) off the main thread. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> parse(parser: Any): T =
        withContext(Dispatchers.Default, parser as suspend CoroutineScope.() -> T)
}
