/*
 * Builds the query for an uploaded video or a series episode, fetches the JSON on the IO
 * dispatcher through AppSession.apiClient, and turns the answer into a PlayStreamSet in streamSet.
 * The parse is lenient: fields are looked up under both camelCase and snake_case names, and
 * missing or non-positive numbers become null. Tracks or pieces without a URL are dropped instead
 * of failing the whole answer.
 */
package app.playurl

import app.feed.PlayCapability
import app.feed.PlaySource
import app.keys.AppSession
import app.player.DashSegmentBase
import app.video.AudioKind
import app.video.AudioTrack
import app.video.Platform
import app.video.PlayStreamSet
import app.video.ProgressUnit
import app.video.SegmentStream
import app.video.VideoDashStream
import app.video.VideoPlayRequest
import app.video.VideoRepository
import app.video.VideoSupportFormat
import app.video.VideoTrack
import app.video.VideoTrackInfo
import app.video.WatchProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Play URLs of a video part over the web JSON API: the DASH video and audio tracks (normal, Dolby
 * and lossless audio), the progressive pieces used when there is no DASH video, the qualities on
 * offer and the saved watch progress, gathered in a PlayStreamSet. A non-zero answer code throws
 * BiliApiException. The app-platform answers of series episodes come over gRPC
 * (PlayInfoCoroutine, through grpcClient and mapper).
 */
class PlayUrlRepository : VideoRepository {
    /** Play URLs only: none of the capabilities asked through NetworkClientHolder.client. */
    override fun supports(capability: PlayCapability): Boolean = false

    /** Turns the gRPC answer's URLs, audio tracks and labels into the common stream types. */
    val mapper = PlayUrlUtils()

    /** The gRPC client of the app play URLs. */
    val grpcClient = DialogUtils()

    /**
     * Play URLs of an uploaded video's part: request.cid with request.bvid (or request.aid), at
     * quality request.qn with the format flags request.fnval; tryLook asks for the preview
     * qualities a logged-out user may watch.
     */
    suspend fun fetchUgcPlayUrl(request: VideoPlayRequest): PlayStreamSet {
        // The LinkedHashMap keeps the parameters in this order. avid gets a value only when aid is
        // positive and bvid is blank; for example, a blank bvid with aid 170001 sends avid=170001.
        // try_look is 1 with tryLook and null otherwise.
        val query = linkedMapOf<String, Any?>(
            "bvid" to request.bvid?.takeIf { it.isNotBlank() },
            "avid" to request.aid?.takeIf { it > 0 && request.bvid.isNullOrBlank() },
            "cid" to request.cid,
            "qn" to request.qn,
            "fnval" to request.fnval,
            "fnver" to 0,
            "fourk" to 1,
            "try_look" to if (request.tryLook) 1 else null,
        )
        val root = get(UGC_PATH, query)
        // An answer without data yields an empty stream set rather than an error.
        return streamSet(request, root.optJSONObject("data") ?: JSONObject())
    }

    /**
     * Play URLs of a series episode: request.epId (and request.cid when known), at quality
     * request.qn with the format flags request.fnval.
     */
    suspend fun fetchPgcPlayUrl(request: VideoPlayRequest): PlayStreamSet {
        // cid is sent only when positive, while ep_id goes as given, null included.
        val query = linkedMapOf<String, Any?>(
            "ep_id" to request.epId,
            "cid" to request.cid?.takeIf { it > 0 },
            "qn" to request.qn,
            "fnval" to request.fnval,
            "fnver" to 0,
            "fourk" to 1,
        )
        val root = get(PGC_PATH, query)
        // result is tried first, then data, then an empty object.
        return streamSet(request, root.optJSONObject("result") ?: root.optJSONObject("data") ?: JSONObject())
    }

    /**
     * The blocking call runs on the IO dispatcher, so both fetches can be called from the main
     * thread.
     */
    private suspend fun get(path: String, query: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) { AppSession.apiClient.getApi(path, query) }

    private companion object {
        const val UGC_PATH = "/x/player/wbi/playurl"
        const val PGC_PATH = "/pgc/player/web/playurl"

        /** The quality number of Dolby Vision video. */
        const val QN_DOLBY_VISION = 126

        /**
         * A null array gives an empty list, and elements that are not objects are skipped, so
         * [{...}, 5, null] gives one entry.
         */
        fun JSONArray?.objects(): List<JSONObject> =
            if (this == null) emptyList() else (0 until length()).mapNotNull { optJSONObject(it) }

        /** The first of the keys with a non-blank text value, trimmed, or null. */
        fun JSONObject.text(vararg keys: String): String? =
            keys.firstNotNullOfOrNull { key -> optString(key, "").trim().takeIf { it.isNotEmpty() } }

        /**
         * The first key that holds an array wins even when that array is empty, so an empty
         * backupUrl hides backup_url.
         */
        fun JSONObject.array(vararg keys: String): JSONArray? = keys.firstNotNullOfOrNull { optJSONArray(it) }

        /** Trimmed, non-blank primary and backup URLs without repeats, the primary first. */
        fun urls(item: JSONObject, primaryKeys: Array<String>, backupKeys: Array<String>): List<String> {
            // The LinkedHashSet keeps first-seen order. For example, base a with backups [a, b, "
            // "] gives [a, b].
            val all = LinkedHashSet<String>()
            item.text(*primaryKeys)?.let(all::add)
            val backups = item.array(*backupKeys)
            if (backups != null) {
                for (i in 0 until backups.length()) {
                    backups.optString(i, "").trim().takeIf { it.isNotEmpty() }?.let(all::add)
                }
            }
            return all.toList()
        }

        fun dashUrls(item: JSONObject): List<String> =
            urls(item, arrayOf("baseUrl", "base_url"), arrayOf("backupUrl", "backup_url"))

        fun segmentBase(item: JSONObject): DashSegmentBase? {
            // All three parts are required: a segment base missing its initialization or its index
            // range gives null, not a half-filled value.
            val base = item.optJSONObject("segment_base") ?: item.optJSONObject("SegmentBase") ?: return null
            val initialization = base.text("initialization", "Initialization") ?: return null
            val indexRange = base.text("index_range", "indexRange") ?: return null
            return DashSegmentBase(initialization, indexRange)
        }

        /**
         * Zero or negative bandwidth, width and height become null, and a missing mime type falls
         * back to the given default.
         */
        fun trackInfo(item: JSONObject, fallbackMime: String): VideoTrackInfo =
            VideoTrackInfo(
                item.text("mimeType", "mime_type") ?: fallbackMime,
                item.text("codecs"),
                item.optLong("bandwidth").takeIf { it > 0 },
                item.optInt("width").takeIf { it > 0 },
                item.optInt("height").takeIf { it > 0 },
                item.text("frameRate", "frame_rate"),
                segmentBase(item),
            )

        /** A DASH video track; one without a positive quality or any URL is left out. */
        fun videoTrack(item: JSONObject): VideoTrack? {
            val qn = item.optInt("id")
            val urls = dashUrls(item)
            if (qn <= 0 || urls.isEmpty()) return null
            // The Dolby Vision flag is derived from the quality number alone.
            return VideoTrack(qn, item.optInt("codecid"), urls, trackInfo(item, "video/mp4"), qn == QN_DOLBY_VISION, Platform.WEB)
        }

        /** A DASH audio track; one without any URL is left out. */
        fun audioTrack(item: JSONObject, kind: AudioKind): AudioTrack? {
            val urls = dashUrls(item)
            if (urls.isEmpty()) return null
            // The audio id is taken as given, and it is 0 when absent.
            return AudioTrack(item.optInt("id"), kind, urls, trackInfo(item, "audio/mp4"), Platform.WEB)
        }

        /**
         * The answer's data as a stream set. DASH tracks keep the answer's order; normal audio
         * comes first, then Dolby, then lossless. Progressive pieces are read only when there is
         * no DASH video. The qualities come from support_formats (label: new_description,
         * display_desc or format), else from accept_quality with accept_description, one per
         * quality, highest first. The watch progress counts only for the requested part.
         */
        fun streamSet(request: VideoPlayRequest, data: JSONObject): PlayStreamSet {
            // Kept in milliseconds; a value of 0 or a missing field counts as unknown.
            val timelengthMs = data.optLong("timelength").takeIf { it > 0 }
            val dashJson = data.optJSONObject("dash")
            val dash = dashJson?.let { json ->
                val videos = json.optJSONArray("video").objects().mapNotNull(::videoTrack)
                val audios = buildList {
                    json.optJSONArray("audio").objects().mapNotNullTo(this) { audioTrack(it, AudioKind.NORMAL) }
                    json.optJSONObject("dolby")?.optJSONArray("audio").objects()
                        .mapNotNullTo(this) { audioTrack(it, AudioKind.DOLBY) }
                    // flac holds a single audio object, not an array, so at most one lossless
                    // track is added, and it comes last.
                    json.optJSONObject("flac")?.optJSONObject("audio")?.let { audioTrack(it, AudioKind.FLAC) }?.let(::add)
                }
                // Without timelength, the DASH duration in seconds is scaled to ms: a duration of
                // 215 gives 215000.
                val durationMs = timelengthMs ?: json.optLong("duration").takeIf { it > 0 }?.times(1000)
                VideoDashStream(durationMs, videos, audios)
            }
            // Progressive pieces are read when dash is missing or has no video track, even if it
            // does have audio.
            val segments = if (!dash?.videos.isNullOrEmpty()) {
                emptyList()
            } else {
                data.optJSONArray("durl").objects().mapNotNull { piece ->
                    val urls = urls(piece, arrayOf("url"), arrayOf("backup_url", "backupUrl"))
                    // A piece without a size gets a null size, and a piece without any URL is
                    // dropped.
                    if (urls.isEmpty()) null else SegmentStream(urls, piece.optLong("size").takeIf { it > 0 }, Platform.WEB)
                }
            }
            // Non-positive qualities are dropped, repeats keep their first label, and the list is
            // sorted highest first: [80, 116, 80, 0] becomes [116, 80].
            val formats = data.optJSONArray("support_formats").objects().mapNotNull { format ->
                val quality = format.optInt("quality")
                if (quality <= 0) null else VideoSupportFormat(quality, format.text("new_description", "display_desc", "format"))
            }.ifEmpty {
                // Read only when support_formats yields nothing usable. Labels pair with qualities
                // by index, so a shorter accept_description leaves the remaining qualities
                // unlabelled.
                val accepted = data.optJSONArray("accept_quality")
                val labels = data.optJSONArray("accept_description")
                (0 until (accepted?.length() ?: 0)).mapNotNull { i ->
                    val quality = accepted!!.optInt(i)
                    if (quality <= 0) null else VideoSupportFormat(quality, labels?.optString(i, "")?.trim()?.ifEmpty { null })
                }
            }.distinctBy { it.quality }.sortedByDescending { it.quality }
            // The saved position, taken as milliseconds, is kept when it is positive and either
            // side names no part or the parts match. For example, last_play_cid 200 with request
            // cid 100 drops it, while last_play_cid 0 keeps it.
            val lastCid = data.optLong("last_play_cid")
            val watched = data.optLong("last_play_time")
                .takeIf { it > 0 && (lastCid <= 0 || request.cid == null || lastCid == request.cid) }
                ?.let { WatchProgress(it, ProgressUnit.MILLISECONDS) }
            // durationSec truncates, so a timelength of 215900 gives 215; relatedSections is
            // always empty on this path.
            return PlayStreamSet(
                source = PlaySource.WEB,
                request = request,
                durationSec = timelengthMs?.div(1000),
                dash = dash,
                segments = segments,
                quality = formats,
                relatedSections = emptyList(),
                watchedSec = watched,
            )
        }
    }
}
