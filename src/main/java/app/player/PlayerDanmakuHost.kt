package app.player

import androidx.lifecycle.lifecycleScope
import app.feed.card.DanmakuFilter
import app.feed.card.DanmakuItem
import app.ijkplayer.HttpStatsRecorder
import blbl.cat3399.feature.player.PlayerActivity
import chat.ui.DanmakuConfig
import chat.ui.DanmakuSessionSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The player's host for the danmaku loaders (DanmakuMetaLoader, DanmakuMetaLoader2,
 * DanmakuSegmentLoader, ReloadDanmakuTask): the metadata fetched and applied, the segments around
 * the position fetched, and the VOD danmaku layer fed with the settings, the position, the playing
 * flag and the speed.
 */
typealias FetchResult2 = DanmakuMeta

/** The session's danmaku settings. */
val PlayerActivity.danmakuSettings: DanmakuSessionSettings
    get() = PlayerActivityActions.currentSessionSettings(this).danmaku

val DanmakuSessionSettings.followBili: Boolean
    get() = followBiliShield

val PlayerActivity.playerConfig: PlayerSessionSettings
    get() = PlayerActivityActions.currentSessionSettings(this)

val PlayerSessionSettings.debug: Boolean
    get() = debugEnabled

val PlayerActivity.aid2: Long?
    get() = currentAid

/** The part's danmaku metadata under the session's danmaku settings. */
suspend fun PlayerActivity.fetchDanmakuMeta(cid: Long, aid: Long?, logger: DebugLogger?): DanmakuMeta =
    DanmakuMetaLoader2(danmakuSettings, this, cid, aid, logger)

suspend fun PlayerActivity.prepareDanmakuMeta(cid: Long, aid: Long?, info: Any?): DanmakuMeta =
    fetchDanmakuMeta(cid, aid, traceLogger)

/** Takes the part's filter and segment layout, and sets up the layer. */
fun PlayerActivity.updateMeta(meta: DanmakuMeta?) {
    if (meta == null) return
    danmakuFilter = meta.shield
    danmakuSegmentTotal = meta.segmentTotal
    danmakuSegmentMs = meta.segmentSizeMs
    danmakuWindowSegmentSize = meta.segmentSizeMs
    val view = binding.danmakuView
    if (view.configSupplier == null) {
        view.configSupplier = { danmakuSettings.let { DanmakuConfig(it.enabled, it.opacity, it.textSizeSp, it.fontWeight, it.strokeWidthPx, it.speedLevel, it.area, it.laneDensity, it.showHighLikeIcon) } }
        view.timestampSupplier = { player?.currentPosition ?: 0L }
        view.enabledSupplier = { player?.isPlaying == true }
        view.scaleSupplier = { (player as? HttpStatsRecorder)?.player?.playbackParameters?.speed ?: 1.0f }
    }
}

/**
 * Fetches the segments of the position and the next one that are neither loaded nor loading
 * (force: loaded ones too), when danmaku are on.
 */
fun PlayerActivity.prefetchDanmaku(position: Long, force: Boolean) {
    if (!danmakuSettings.enabled || currentCid <= 0L) return
    val segMs = danmakuWindowSegmentSize.coerceAtLeast(1)
    val current = (position / segMs).toInt() + 1
    val wanted = (current..current + 1).filter {
        (danmakuSegmentTotal <= 0 || it <= danmakuSegmentTotal) && it !in pendingDanmakuSegments &&
            (force || it !in loadedDanmakuSegments)
    }
    if (wanted.isEmpty()) return
    pendingDanmakuSegments.addAll(wanted)
    val cid = currentCid
    danmakuSegmentJob = lifecycleScope.launch(Dispatchers.IO) {
        loadDanmakuSegments(this@prefetchDanmaku, wanted, playerConfig.debug, position, cid, segMs)
    }
}

/** The danmaku of the loaded segments, handed to the layer in time order. */
class DanmakuSegmentAdapter(private val activity: PlayerActivity) {
    private val segments = sortedMapOf<Int, List<DanmakuItem>>()

    fun setSegments(bySegment: Map<Int, List<DanmakuItem>>) {
        segments.putAll(bySegment)
        activity.binding.danmakuView.setDanmakus(segments.values.flatten().sortedBy { it.time })
    }

    fun updateAt(positionMs: Long) {
        activity.binding.danmakuView.seekTo(positionMs)
    }

    fun clear() = segments.clear()
}

/** Whether a danmaku passes the filter: its type and colour allowed, its weight over the AI level, no blocked word, pattern or sender. */
fun DanmakuFilter.accepts(item: DanmakuItem): Boolean {
    val typeAllowed = when (item.mode) {
        4 -> allowBottom
        5 -> allowTop
        7, 8, 9 -> allowSpecial
        else -> allowScroll
    }
    if (!typeAllowed) return false
    if (!allowColor && (item.color and 0xFFFFFF) != 0xFFFFFF) return false
    if (aiShieldEnabled && item.weight < aiShieldLevel) return false
    if (keywordBlockedRegexes.any { it.isNotEmpty() && item.text.contains(it) }) return false
    if (regexBlockedRegexes.any { runCatching { Regex(it).containsMatchIn(item.text) }.getOrDefault(false) }) return false
    return item.midHash !in userBlockedMidHashes
}
