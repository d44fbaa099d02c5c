/*
 * Loads and switches media in the player screen and keeps the episode and part list in step with
 * it, using top-level functions that read and write state held on PlayerActivity. switchMedia
 * clears the previous item's jobs, tokens, subtitles, danmaku, comments and panels, then launches
 * loadMedia. Each async step compares a token it captured, such as playbackToken,
 * playlistLoadToken or the current bvid and cid, against the activity's current values, and drops
 * its result if they no longer match. resolveEpisodes picks where the part list comes from
 * (playlist, bangumi playlist, multi-page video or UGC season) and hands it to applyEpisodes. Load
 * errors go through handleLoadFailure, which shows a message and finishes the activity.
 */
package app.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ToastHelper
import app.comments.CommentAdapter
import app.databinding.PlayerPanelBinding
import app.feed.ApiException
import app.feed.card.SeasonDetail as BangumiSeasonInfo
import app.feed.card.VideoCardInfo
import app.ijkplayer.MediaPlayerController
import app.ijkplayer.PlayerController
import app.image.VideoShotImageRepoSource
import app.keys.AppSession
import app.util.badgeText
import app.video.VideoDetail
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared by the whole process, so the risk-control toast appears at most once per process,
 * whichever activity hits the error.
 */
val riskWarningShown = AtomicBoolean(false)
/**
 * Matches a label that is only a number, such as "12" or "12.5", and nothing else.
 */
val episodeNumberRegex = Regex("^\\d+(?:\\.\\d+)?$")
/**
 * Finds the first number inside longer text, so "第12话" yields "12" and "SP1.5" yields "1.5".
 */
val numberRegex = Regex("\\d+(?:\\.\\d+)?")

/**
 * Polls every 50 ms, up to 600 times (about 30 s). It returns false as soon as a newer playback
 * has started, which bumps playbackToken, or the player instance has been replaced (an identity
 * check). It returns true only once the activity reports a rendered first frame.
 */
suspend fun awaitFirstFrame(activity: PlayerActivity, player: PlayerController, token: Int): Boolean {
    activity.debugLog?.log("enhance:awaitFirstFrame", "")
    val attempts = 600
    for (i in 0 until attempts) {
        if (token != activity.playbackToken || activity.player !== player) return false
        if (activity.firstFrameRendered) return true
        delay(50L)
    }
    activity.debugLog?.log("enhance:skip", "reason=first_frame_timeout")
    return false
}

/**
 * Risk-control errors get their own one-time toast from handleRiskControlError, and the generic
 * message is skipped for them. In every case the activity is finished; the isFinishing check stops
 * finish from being called twice.
 */
fun handleLoadFailure(activity: PlayerActivity, error: Throwable) {
    if (!handleRiskControlError(activity, error)) {
        // An ApiException with code -404 gets its own message. Any other error shows its message
        // text, or an "unknown error" text when the message is null or blank.
        val message = if ((error as? ApiException)?.code == -404) {
            "当前视频暂时无法播放（接口返回 -404）"
        } else {
            val raw = error.message
            if (raw != null && !raw.isBlank()) "加载播放信息失败：${error.message}" else "加载播放信息失败：未知错误"
        }
        ToastHelper.show(activity, message)
    }
    if (!activity.isFinishing) {
        activity.finish()
    }
}

/**
 * Skipped entirely when the seek-preview preference is "off". The fetch runs on the IO dispatcher.
 * Its result is stored only if the playback token, bvid and cid still match the values at call
 * time; switchMedia bumps the token and sets currentCid to -1, so a result for a previous item is
 * dropped.
 */
suspend fun loadVideoShot(activity: PlayerActivity, bvid: String, cid: Long, token: Int) {
    val enhance = AppSession.prefs.seekPreviewMode
    if (enhance == "off") {
        activity.debugLog?.log("videoShot:skip", "reason=pref_off")
        return
    }
    activity.debugLog?.log("videoShot:start", "")
    val result = withContext(Dispatchers.IO) { fetchVideoShot(bvid, cid) }
    if (token == activity.playbackToken && activity.currentBvid == bvid && activity.currentCid == cid) {
        activity.videoShot = result
        // An image source exists only when a video shot was fetched, so null clears any source
        // left over.
        activity.videoShotImageSource = if (result != null) VideoShotImageRepoSource(18) else null
        activity.debugLog?.log("videoShot:done", "ok=${result != null}")
    } else {
        activity.debugLog?.log("videoShot:skip", "reason=stale")
    }
}

/**
 * Returns milliseconds, or null when the length can't be pinned down. Example with pages cid 10 at
 * 60 s and cid 11 at 120 s: cid 11 gives 120000. An unknown cid with those two pages gives null. A
 * single page of 60 s gives 60000 whatever the cid. With no page durations at all, the video's
 * total of 300 s gives 300000.
 */
fun resolveDurationMs(detail: VideoDetail, cid: Long): Long? {
    // Page and video durations are in seconds.
    val durations = ArrayList<CidDuration>()
    for (page in detail.pages) {
        // Pages with a missing or non-positive duration are left out, so they can never be matched
        // by cid.
        val seconds = page.duration?.toLong()?.takeIf { it > 0L } ?: continue
        durations.add(CidDuration(page.cid, seconds))
    }
    val total = detail.duration?.takeIf { it > 0L }
    var seconds = cid.takeIf { it > 0L }?.let { target ->
        durations.firstOrNull { it.cid == target }?.seconds?.takeIf { it > 0L }
    }
    if (seconds == null) {
        seconds = durations.singleOrNull()?.seconds?.takeIf { it > 0L }
    }
    if (seconds == null) {
        // The video total is only trusted when no page carries a duration. With several pages and
        // no cid match, picking one would be a guess, so null is returned.
        if (durations.size > 1 || total == null) return null
        seconds = total.takeIf { it > 0L } ?: return null
    }
    return seconds * 1000L
}

/**
 * Builds the episode list for a bangumi season. The result holds parallel items and cards, a start
 * index and a source key starting with "Bangumi:", which resolveEpisodes later checks for. Returns
 * null when the season id is not positive or no episode is playable.
 */
fun buildBangumiParts(
    season: BangumiSeasonInfo,
    epId: Long?,
    bvid: String,
    aid: Long?,
    cid: Long?,
): BangumiParts? {
    // Drops a whole number's ".0", so 3.0 becomes "3" while 2.5 stays "2.5".
    fun formatNumber(value: Double): String {
        val whole = value.toLong()
        return if (value == whole.toDouble()) whole.toString() else value.toString()
    }

    val seasonId = season.seasonId.takeIf { it > 0L } ?: return null
    val extras = buildList { season.sections.forEach { addAll(it.episodes) } }
    // The extra sections are used when the requested episode belongs to one of them.
    val useExtras = epId != null && extras.any { it.epId == epId }
    val episodes = if (useExtras) extras else season.episodes
    val kind = if (useExtras) "extra" else "main"
    // Returns null both for an empty main list and for an empty extras list.
    if (episodes.isEmpty()) return null

    val items = ArrayList<PartItem>(episodes.size)
    val cards = ArrayList<VideoCardInfo>(episodes.size)
    for (index in episodes.indices) {
        val episode = episodes[index]
        // Episodes without a positive cid, or with neither a bvid nor a positive aid, are skipped.
        // Items and cards therefore stay the same size, but index + 1 still counts positions in
        // the original episode list.
        val episodeCid = episode.cid?.takeIf { it > 0L } ?: continue
        val episodeBvid = episode.bvid?.trim() ?: ""
        val episodeAid = episode.aid?.takeIf { it > 0L }
        val episodeId = episode.epId.takeIf { it > 0L }
        if (episodeBvid.isBlank() && episodeAid == null) continue

        var label = episode.title.trim().takeIf { it.isNotBlank() } ?: "-"
        val longTitle = episode.longTitle
        // Number order: a purely numeric label is used as is; otherwise the first number found in
        // the label, then in the long title, then the 1-based position. Example: label "EP2" gives
        // "2", and label "OVA" with an empty long title at position 4 gives "5".
        val episodeNumber = (if (episodeNumberRegex.matches(label)) label else parseEpisodeNumber(label)?.let { formatNumber(it) })
            ?: parseEpisodeNumber(longTitle)?.let { formatNumber(it) }
            ?: (index + 1).toString()
        var title = longTitle.trim().takeIf { it.isNotBlank() }
        // A purely numeric label such as "3" is shown as "第3话". Longer labels are kept unchanged.
        if (episodeNumberRegex.matches(label)) {
            label = "第${label}话"
        }
        // The long title is preferred as the display title. Since the label is never blank ("-" at
        // worst), this falls back to the label.
        if (title == null) {
            title = label.takeIf { it.isNotBlank() } ?: "第${index + 1}集"
        }
        val card = VideoCardInfo(
            episode.bvid ?: "",
            episode.cid,
            episode.aid,
            episode.epId,
            null,
            title,
            episode.cover ?: "",
            0,
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            if (!useExtras) episodeNumber else null,
            badgeText(episode.badge),
            null,
            null,
            false,
            null,
        )
        items.add(PartItem(episodeBvid, episodeCid, episodeId, episodeAid, title, seasonId))
        cards.add(card)
    }
    if (items.isEmpty()) return null

    // The bvid/aid/cid match is tried first, then the requested epId, then the first item. The
    // final coerceIn keeps the index inside the list.
    var index = findItemIndex(items, bvid, aid, cid)
    var matchIndex = -1
    if (epId != null) {
        matchIndex = items.indexOfFirst { it.epId == epId }
    }
    if (index !in items.indices) {
        index = if (matchIndex in items.indices) matchIndex else 0
    }
    return BangumiParts(
        seasonId,
        ParsedParts(items, cards),
        index.coerceIn(0, items.lastIndex),
        "Bangumi:$seasonId:$kind",
    )
}

/**
 * Wraps a page fetch in a Result but rethrows cancellation, so cancelling the calling coroutine
 * still stops it instead of being recorded as a failed page.
 */
suspend fun runCatchingPage(fetcher: PageFetcher): Result<Any?> =
    try {
        Result.success(fetcher.fetch())
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

/**
 * Cancels any earlier enhancement task before starting a new one, so only one runs for the
 * activity. The task is tied to lifecycleScope and ends with the activity.
 */
fun launchLoad(activity: PlayerActivity, player: PlayerController, token: Int, bvid: String, cid: Long) {
    activity.enhanceJob?.cancel()
    activity.enhanceJob = activity.lifecycleScope.launch { StartupEnhanceTask(activity, player, token, bvid, cid)(this) }
}

fun applyEpisodes(
    activity: PlayerActivity,
    parts: ParsedParts,
    initialIndex: Int,
    sourceKey: String,
    loader: PartsPageLoader?,
) {
    val list = parts.items
    // Does nothing when the list is empty or the index is out of range, so existing parts state is
    // kept in that case.
    if (list.isEmpty() || initialIndex !in list.indices) return
    // Cards are only kept when there is exactly one per item. Otherwise an empty list is stored,
    // so an item index never reaches a mismatched card.
    val cards = parts.cards.takeIf { it.isNotEmpty() && it.size == list.size } ?: emptyList()
    activity.partsSourceKey = sourceKey
    activity.partsItems = list
    activity.partsCards = cards
    activity.partsIndex = initialIndex
    activity.partsLoader = loader
}

/**
 * Picks the playback mode from the video's shape. Dimensions of the page with this cid are
 * preferred over the video's own. Missing or zero dimensions count as landscape. Playlist mode
 * takes priority over portrait. Example: 1920x1080 with rotate 1 becomes 1080 wide by 1920 high,
 * so it is portrait.
 */
fun applyVideoOrientation(activity: PlayerActivity, detail: VideoDetail, cid: Long) {
    val prefs = AppSession.prefs
    val page = detail.pages.firstOrNull { it.cid == cid }
    val dimension = page?.dimension ?: detail.dimension
    val width = dimension?.width ?: 0
    val height = dimension?.height ?: 0
    // A rotated source reports its sides swapped.
    val (displayWidth, displayHeight) = if ((dimension?.rotate ?: 0) == 1) height to width else width to height
    val portrait = displayWidth > 0 && displayHeight > 0 && displayHeight > displayWidth
    activity.isPortraitVideo = portrait
    val mode = if (isPlaylistMode(activity)) {
        prefs.playlistPlaybackMode
    } else if (portrait) {
        prefs.portraitPlaybackMode
    } else {
        prefs.defaultPlaybackMode
    }
    // settingsState is only replaced when the mode actually changes.
    if (activity.settingsState.playbackMode != mode) {
        activity.settingsState = activity.settingsState.copy(playbackMode = mode)
    }
}

/**
 * Returns true for any risk-control error, even after the toast has already been shown once.
 * handleLoadFailure uses that result to suppress its generic message.
 */
fun handleRiskControlError(activity: PlayerActivity, error: Throwable): Boolean {
    val apiError = error as? ApiException ?: return false
    if (!isRiskControlError(activity, apiError)) return false
    if (riskWarningShown.compareAndSet(false, true)) {
        ToastHelper.show(activity, "当前账号可能被风控,请尽量联系开发者!")
    }
    return true
}

/**
 * Matches on either of two error codes, or on one of three keywords in the error message.
 */
fun isRiskControlError(activity: PlayerActivity, error: ApiException): Boolean {
    val code = error.code
    if (code == -412 || code == -352) return true
    val message = error.msg
    return message.contains("风控") || message.contains("拦截") || message.contains("风险")
}

/**
 * Example: "  7 " parses directly to 7.0, "第12话" falls back to the regex and gives 12.0, and "OVA"
 * gives null.
 */
fun parseEpisodeNumber(text: String): Double? {
    val trimmed = text.trim()
    if (trimmed.isBlank()) return null
    trimmed.toDoubleOrNull()?.let { return it }
    val match = numberRegex.find(trimmed) ?: return null
    return match.value.toDoubleOrNull()
}

/**
 * Resets the part-page job and cache, then chooses a source. In playlist mode it keeps the current
 * parts if the playing item is found, else uses a bangumi playlist, else starts an async season
 * load. Otherwise it tries the video's own pages, then its UGC season. Each path that finds
 * nothing leaves the parts cleared.
 */
suspend fun resolveEpisodes(
    activity: PlayerActivity,
    detail: VideoDetail,
    bvid: String,
) {
    val currentBvid = bvid.trim()
    // The aid already on the activity is preferred over the detail's aid.
    val currentAid = activity.currentAid ?: detail.aid?.takeIf { it > 0L }
    val currentCid = activity.currentCid.takeIf { it > 0L }
    activity.partsPageJob?.cancel()
    activity.partsPageJob = null
    activity.partsPageCache.clear()

    if (isPlaylistMode(activity)) {
        val items = activity.partsItems
        if (items.isNotEmpty()) {
            // If the playing item is already in the list, only the index moves and the list and
            // loader are kept.
            val idx = findItemIndex(items, currentBvid, currentAid, currentCid)
            if (idx in items.indices) {
                activity.partsIndex = idx
                return
            }
        }
        activity.partsSourceKey = null
        activity.partsItems = emptyList()
        activity.partsCards = emptyList()
        activity.partsIndex = -1
        activity.partsLoader = null

        val fromKey = activity.playlistSourceKey?.trim() ?: ""
        if (fromKey.startsWith("Bangumi:")) {
            val bangumiItems = activity.playlistItems
            if (bangumiItems.isNotEmpty()) {
                // Match by id first, then the stored playlist index, then 0. A non-empty list
                // always ends with a valid index, so this branch returns.
                var bangumiIndex = findItemIndex(bangumiItems, currentBvid, currentAid, currentCid)
                if (bangumiIndex !in bangumiItems.indices) {
                    bangumiIndex = activity.playlistIndex
                    if (bangumiIndex !in bangumiItems.indices) bangumiIndex = 0
                }
                val bangumiCards = activity.playlistCards
                    .takeIf { it.isNotEmpty() && it.size == bangumiItems.size } ?: emptyList()
                if (bangumiIndex in bangumiItems.indices) {
                    activity.partsSourceKey = fromKey
                    activity.partsItems = bangumiItems
                    activity.partsCards = bangumiCards
                    activity.partsIndex = bangumiIndex
                    activity.partsLoader = null
                }
                if (activity.partsItems.isNotEmpty() && activity.partsIndex in activity.partsItems.indices) {
                    return
                }
            }
        }
        val epId = activity.currentEpId?.takeIf { it > 0L }
        val seasonId = activity.currentSeasonId?.takeIf { it > 0L }
        // With an episode or season id, the parts are loaded asynchronously. Incrementing
        // playlistLoadToken lets loadPlaylistParts recognise that a newer request has replaced it.
        // The panel is refreshed right away, before the parts exist.
        if (epId != null || seasonId != null) {
            activity.playlistLoadJob?.cancel()
            val loadToken = ++activity.playlistLoadToken
            activity.playlistLoadJob = activity.lifecycleScope.launch {
                loadPlaylistParts(activity, loadToken, epId, currentBvid, currentAid, currentCid, seasonId)
            }
            refreshPartsPanel(activity)
        }
        return
    }

    activity.partsSourceKey = null
    activity.partsItems = emptyList()
    activity.partsCards = emptyList()
    activity.partsIndex = -1
    activity.partsLoader = null
    // Without a bvid, neither the page list nor the UGC season lookup is attempted.
    if (currentBvid.isBlank()) return

    val pages = buildMultiPageParts(detail, currentBvid, currentAid)
    // A single page is not shown as a part list, so control falls through to the UGC season.
    if (pages.items.size > 1) {
        val index = findItemIndex(pages.items, currentBvid, currentAid, currentCid)
            .takeIf { it in pages.items.indices } ?: 0
        applyEpisodes(activity, pages, index, "MultiPage", null)
        return
    }

    val ugcSeason = detail.ugcSeason ?: return
    val ugcSeasonId = ugcSeason.id?.takeIf { it > 0L } ?: return
    val ugcSeasonEpCount = ugcSeason.epCount?.takeIf { it > 0 }
    val ugcSeasonOwnerMid = ugcSeason.ownerMid?.takeIf { it > 0L }
    val built = buildUgcSeasonParts(ugcSeason)
    val idx = findItemIndex(built.items, currentBvid, currentAid, currentCid)
    // When the owner mid is known, further pages can be fetched. There is more to load when the
    // built list is shorter than the season's episode count; with no count, a non-empty list
    // counts as having more.
    if (idx >= 0) {
        val loader = if (ugcSeasonOwnerMid != null) {
            val hasMore = if (ugcSeasonEpCount != null) {
                built.items.size < ugcSeasonEpCount
            } else {
                built.items.isNotEmpty()
            }
            createPartsLoader(built.cards, 1, hasMore, ::cardToPartItem) { page: Int ->
                fetchSeasonArchivePage(ugcSeasonOwnerMid, ugcSeasonId, page)
            }
        } else {
            null
        }
        applyEpisodes(activity, built, idx, "UgcSeason", loader)
        return
    }
    // When the playing video is not in the embedded season list, the archive list is fetched from
    // the owner instead. That needs the owner mid and returns quietly if the fetch gives null.
    val ownerMid = ugcSeasonOwnerMid ?: return
    val res = withContext(Dispatchers.IO) { fetchSeasonArchives(ownerMid, ugcSeasonId) } ?: return
    val parsed = buildUgcArchiveParts(res.episodes, ::archiveToCard)
    val matchIdx = findItemIndex(parsed.items, currentBvid, currentAid, currentCid)
    if (matchIdx >= 0) {
        val epCount = res.count
        // Without a count in the response, a result of 200 or more items is taken to have more
        // pages.
        val initialHasMore = if (epCount != null) {
            parsed.items.size < epCount
        } else {
            parsed.items.size >= 200
        }
        val loader = createPartsLoader(parsed.cards, 2, initialHasMore, ::cardToPartItem) { page: Int ->
            fetchSeasonArchivePage(ownerMid, ugcSeasonId, page)
        }
        applyEpisodes(activity, parsed, matchIdx, "UgcSeason", loader)
    }
}

/**
 * Shown only while the controls are hidden, as a 2.5 s OSD message. The title on screen is
 * preferred, then videoTitle, and "-" counts as no title. The return value tells loadMedia whether
 * the announcement was made.
 */
fun showNowPlayingToast(activity: PlayerActivity, from: String): Boolean {
    if (activity.controlsVisibility != ControlsVisibility.Hidden) return false
    val shownTitle = activity.binding.titleText.text?.toString()?.trim()?.takeIf { it.isNotBlank() && it != "-" }
    if (shownTitle != null) {
        showOsd(activity, "正在播放 ${formatSourceLabel(from, shownTitle)}", false, 2500L)
        return true
    }
    val title = activity.videoTitle?.trim()?.takeIf { it.isNotBlank() && it != "-" } ?: return false
    showOsd(activity, "正在播放 ${formatSourceLabel(from, title)}", false, 2500L)
    return true
}

fun switchMedia(
    activity: PlayerActivity,
    mediaId: String?,
    cid: Long?,
    epId: Long?,
    aid: Long?,
    seasonId: Long? = null,
    from: String,
    mediaType: MediaType,
    announceNowPlaying: Boolean = false,
) {
    // The pending resume values are read and cleared first, so they apply to this switch only.
    // They are already cleared if the id check below returns early.
    val player = activity.player ?: return
    val resume = activity.pendingResumeMs
    val resumeFallback = activity.pendingResumeFallback
    activity.pendingResumeMs = null
    activity.pendingResumeFallback = null

    val prevBvid = activity.currentBvid.trim()
    val prevAid = activity.currentAid?.takeIf { it > 0L }
    val bvid = mediaId?.trim().orEmpty()
    val incomingAid = aid?.takeIf { it > 0L }
    if (bvid.isBlank() && incomingAid == null) return
    // Compares by bvid, or by aid when no bvid is given. Only a different media item drops the
    // cached title.
    val sameMedia = (bvid.isNotBlank() && bvid == prevBvid) ||
        (bvid.isBlank() && incomingAid != null && incomingAid == prevAid)
    if (!sameMedia) {
        activity.videoTitle = null
    }

    // Switching must cancel any in-flight work tied to the previous BV.
    stopPlaybackReporting(activity, "new_media")
    // Bumping playbackToken makes pending awaitFirstFrame and loadVideoShot calls for the previous
    // item give up or drop their results.
    activity.playbackToken++
    activity.startReported = false
    hideResumePrompt(activity, "new_media", true)
    hideNextEpisodePrompt(activity, "new_media", false)
    activity.heartbeatJob?.cancel()
    activity.heartbeatJob = null
    activity.skipSegments = emptyList()
    activity.skippedSegmentIds.clear()
    activity.activeSegment = null
    activity.binding.progressBar.setSegments(emptyList())
    activity.binding.miniProgressBar.setSegments(emptyList())
    activity.segmentPromptEnabled = true
    activity.lastSegmentCheckMs = -1L
    activity.segmentPromptShown = false
    activity.segmentToken++
    activity.hideSegmentPrompt("new_media", false)
    activity.progressReportToken++
    activity.lastReportedPositionMs = 0L
    activity.lastReportTimeMs = -1L
    activity.mediaLoadJob?.cancel()
    activity.mediaLoadJob = null

    activity.currentBvid = bvid
    activity.currentEpId = epId
    activity.currentAid = incomingAid
    activity.currentSeasonId = seasonId?.takeIf { it > 0L }
        ?: PlayerActivity.seasonIdFromSource(activity.playlistSourceKey)
    // -1 means no cid yet. loadVideoShot compares against it, so results fetched for the previous
    // cid don't apply.
    activity.currentCid = -1L
    activity.isPortraitVideo = null
    if (isPlaylistMode(activity)) {
        activity.settingsState = activity.settingsState.copy(
            playbackMode = AppSession.prefs.playlistPlaybackMode,
            loopCount = 0,
        )
    }
    // Log id: the first 8 chars of the bvid, or the aid in hex, plus the low 16 bits of the
    // current time in hex. Example: aid 255 gives "ff-" followed by up to four hex digits.
    val idPrefix = bvid.take(8).ifBlank { incomingAid?.toString(16) ?: "unknown" }
    val time16 = (System.currentTimeMillis() and 0xFFFFL).toString(16)
    activity.debugLog = DebugLogger("$idPrefix-$time16")

    activity.binding.onlineCountText.text = "-人正在观看"
    activity.binding.metaText.text = "-"
    activity.binding.infoRow.visibility = View.VISIBLE
    activity.binding.hintText.text = ""
    activity.binding.hintText.visibility = View.GONE
    // A PARTS switch keeps the current part list, its loader and the playlist load job, because
    // the new media is one of those parts.
    val preserveParts = mediaType == MediaType.PARTS
    activity.clearPlaybackError("new_media")
    activity.firstFrameRendered = false
    activity.enhanceJob?.cancel()
    activity.enhanceJob = null
    activity.subtitleJob?.cancel()
    activity.subtitleJob = null

    activity.subtitleTrack = null
    activity.subtitleLoaded = false
    activity.subtitleFailed = false
    activity.subtitleUrl = null

    activity.subtitleCues = emptyList()
    activity.subtitleTracks = emptyList()
    activity.subtitleLanguages = emptyList()
    activity.settingsState = activity.settingsState.copy(subtitleTrack = 0)
    activity.settingsState = activity.settingsState.copy(audioTrack = 0)
    activity.playbackErrorInfo = null
    activity.seekState.reset()

    resetPlaybackStats(activity)
    hideLoadingOverlay(activity, true)
    activity.pendingQualityId = null
    activity.qualityFallbackTried = false
    activity.controlsAutoHide.cancel()
    activity.subtitleLoaded = false
    activity.subtitleFailed = false
    activity.subtitleUrl = null
    activity.subtitleCues = emptyList()
    activity.progressTracker.update(0L, null, null, null)
    activity.lastProgress = null
    activity.resetDanmaku("new_media")
    activity.loadedDanmakuSegments.clear()
    activity.pendingDanmakuSegments.clear()
    activity.binding.danmakuView.setDanmakus(emptyList())
    activity.binding.danmakuView.seekTo(0L)
    activity.danmakuJob?.cancel()
    activity.danmakuJob = null
    activity.danmakuSegmentJob?.cancel()
    activity.danmakuSegmentJob = null
    activity.danmakuPrefetchJob?.cancel()
    activity.danmakuPrefetchJob = null
    activity.danmakuMaskJob?.cancel()
    activity.danmakuMaskJob = null
    activity.danmakuConfigJob?.cancel()
    activity.danmakuConfigJob = null
    activity.danmakuLoader?.cancel(true)
    activity.danmakuRetryJob?.cancel()
    activity.danmakuRetryJob = null
    activity.danmakuToken++
    activity.danmakuLoading = false
    activity.danmakuRetryCount = 0
    activity.danmakuLoaded = false
    refreshDanmakuControls(activity)
    if (!preserveParts) {
        activity.playlistLoadJob?.cancel()
        activity.playlistLoadJob = null
        activity.partsPageJob?.cancel()
        activity.partsPageJob = null
        activity.partsPageCache.clear()
        activity.playlistLoadToken++
        activity.partsSourceKey = null
        activity.partsItems = emptyList()
        activity.partsCards = emptyList()
        activity.partsIndex = -1
        activity.partsLoader = null
    }
    activity.relatedJob?.cancel()
    activity.relatedJob = null
    // Incrementing relatedToken lets a related-videos load that is still running see that it
    // belongs to the previous item.
    activity.relatedToken++
    activity.relatedVideos = null
    activity.ownerMid = null
    activity.ownerName = null
    activity.ownerFace = null
    activity.likeCount = null
    activity.coinCount = null
    activity.favoriteCount = null
    activity.publishTime = null
    activity.description = null
    activity.descriptionExpanded = false
    resetDetailViews(activity)
    // Comment paging is reset to page 1 with an unknown total (-1), and both lists are emptied, so
    // the next open loads comments for the new media.
    activity.commentsController?.let { controller ->
        controller.cancelLoading()
        controller.rootRequest?.cancel()
        controller.replyRequest?.cancel()
        val rootPage = controller.rootPage
        rootPage.page = 1
        rootPage.total = -1
        rootPage.end = false
        (rootPage.items as ArrayList<*>).clear()
        val views = controller.views
        (views.commentList.adapter as? CommentAdapter)?.submitItems(emptyList())
        val thread = controller.replyThread
        thread.oid = 0L
        thread.rootId = 0L
        thread.page = 1
        thread.total = -1
        thread.end = false
        thread.items.clear()
        (views.replyList.adapter as? CommentAdapter)?.submitItems(emptyList())
        controller.expandedIds.clear()
        controller.inputPanel?.hide(false)
        controller.updateEmptyState()
        views.replyPanel.visibility = View.GONE
    }
    activity.videoShot = null
    activity.videoShotJob?.cancel()
    activity.videoShotJob = null
    activity.videoShotImageSource?.release()
    activity.videoShotImageSource = null
    activity.spriteFrames = null
    activity.spriteIndex = null
    activity.binding.seekPreview.spriteFrame = null
    // default 16:9
    activity.binding.seekPreview.setAspectRatio(16, 9)
    hideSeekPreview(activity)
    activity.binding.segmentSkipButton.visibility = View.GONE
    activity.binding.resumeHint.visibility = View.GONE
    activity.binding.endCard.visibility = View.GONE
    showPlaylistPanel(activity, false)
    setCommentsPanelVisible(activity, false)
    activity.relatedPanelVisible = false
    val panel = PlayerPanelBinding.bind(activity.binding.root)
    panel.listRecycler.visibility = View.VISIBLE
    panel.gridRecycler.visibility = View.GONE
    panel.loadingContainer.visibility = View.VISIBLE
    panel.emptyText.visibility = View.GONE
    activity.overlayState = OverlayState(true, true, true)
    activity.overlayFocusIndex = 0
    activity.overlayFocusTarget = null
    activity.previewMode = false
    activity.previewState = null
    player.stop()
    (player as? MediaPlayerController)?.listener?.let { activity.removePlayerListener(it) }
    bindPlayerListener(activity, player)
    activity.updateQualityLabel()
    activity.updateSpeedLabel()
    updateQualityStatsUi(activity)
    (activity.binding.settingsList.adapter as? SettingsAdapter)?.let { clearSpeedMenuState(activity, it, null) }
    activity.updateSourceLabel(from)
    var nowPlayingShown = false
    if (announceNowPlaying) {
        nowPlayingShown = showNowPlayingToast(activity, from)
    }
    refreshTitle(activity)
    refreshActionBar(activity)

    // The activity's handler is used if set, otherwise a new PlayerExceptionHandler, so failures
    // in loadMedia reach a handler instead of the scope.
    val errorHandler = activity.errorHandler ?: PlayerExceptionHandler(activity, 1)
    // Loading is launched only after every reset above, so it starts from cleared state. The job
    // is stored so the next switch can cancel it.
    activity.mediaLoadJob = activity.lifecycleScope.launch(errorHandler) {
        loadMedia(
            activity,
            from,
            announceNowPlaying,
            nowPlayingShown,
            bvid,
            cid,
            incomingAid,
            mediaType,
            player,
            resume,
            resumeFallback,
        )
    }
}

/**
 * Moves the playlist index to the playing item and saves it under playlistStoreKey. Nothing is
 * saved when the item isn't found or the index is unchanged.
 */
fun syncPlaylistIndex(activity: PlayerActivity, bvid: String, aid: Long?, cid: Long?) {
    val items = activity.playlistItems
    if (items.isEmpty()) return
    val index = findItemIndex(items, bvid, aid, cid)
    if (index in items.indices) {
        if (index == activity.playlistIndex) return
        val clamped = index.coerceIn(0, items.lastIndex)
        activity.playlistIndex = clamped
        activity.playlistStoreKey?.let { PlaylistIndexStore.save(clamped, it) }
    }
}
