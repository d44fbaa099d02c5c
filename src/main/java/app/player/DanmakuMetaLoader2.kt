/*
 * Builds the effective danmaku filter and segment layout for one cid by merging the local
 * DanmakuConfig with server data. The server's danmaku settings and the user's filter lists are
 * fetched only when followBili is on and the session holds SESSDATA. Each fetch is best-effort: a
 * failure is logged and treated as null, so the result falls back to the local config and
 * defaults. The filter, segment total and segment size are returned together in a FetchResult2.
 */
package app.player

import android.os.SystemClock
import app.feed.card.DanmakuFilter
import app.feed.DynamicFeedRepository
import app.log.AppLog
import app.keys.AppSession
import app.settings.DanmakuConfig
import blbl.cat3399.feature.player.PlayerActivity

internal suspend fun DanmakuMetaLoader2(
    danmakuFilter: DanmakuConfig,
    session: PlayerActivity,
    cid: Long,
    aid: Long?,
    logger: DebugLogger?,
): FetchResult2 {
    // The same flag and cookie check gates both remote fetches below.
    val allowUserFilters = danmakuFilter.followBili
    val hasSessData = AppSession.cookies.hasSessData()
    if (session.playerConfig.debug) AppLog.debug("Player", "danmakuMeta cid=$cid aid=${aid ?: -1L} followBili=$allowUserFilters hasSess=$hasSessData")

    val dmWeb =
        if (allowUserFilters && hasSessData) {
            val s = SystemClock.elapsedRealtime()
            // On failure getOrNull yields null, and the step log then reports ok=false with the
            // elapsed time.
            runCatching { DynamicFeedRepository.fetchDanmakuWeb(cid = cid, aid = aid) }.onFailure { err ->
                AppLog.error("Player", "dmWebView failed", err)
            }.getOrNull().also {
                val cost = SystemClock.elapsedRealtime() - s
                logger?.logStep("danmakuMeta:dmWebView", "ok=${it != null} cost=${cost}ms")
            }
        } else {
            null
        }
    // This is null whenever the web fetch was skipped or failed.
    val dmSetting = dmWeb?.setting

    // Best-effort user filter lists (keyword/regex/user hash).
    val dmFilterUser =
        if (allowUserFilters && hasSessData) {
            val s = SystemClock.elapsedRealtime()
            runCatching { DynamicFeedRepository.fetchFilters(includeMidHashes = false) }.onFailure { err ->
                AppLog.error("Player", "dmFilterUser failed", err)
            }.getOrNull().also {
                val cost = SystemClock.elapsedRealtime() - s
                logger?.logStep(
                    "danmakuMeta:dmFilterUser",
                    "ok=${it != null} kw=${it?.keywords?.size ?: 0} re=${it?.regexes?.size ?: 0} user=${it?.users?.size ?: 0} cost=${cost}ms",
                )
            }
        } else {
            null
        }

    // Server settings can only narrow the local choices. For example, local allowTop=true with
    // server allowTop=false gives false, while a missing setting leaves the local value as it is.
    val allowScroll = danmakuFilter.allowScroll && dmSetting?.allowScroll != false
    val allowTop = danmakuFilter.allowTop && dmSetting?.allowTop != false
    val allowBottom = danmakuFilter.allowBottom && dmSetting?.allowBottom != false
    val allowColor = danmakuFilter.allowColor && dmSetting?.allowColor != false
    val allowSpecial = danmakuFilter.allowSpecial && dmSetting?.allowSpecial != false

    // AI shielding is on if either side enables it. The level is the larger of the two, so local 3
    // and server 5 give 5, and a missing server level counts as 0.
    val aiEnabled = danmakuFilter.aiShieldEnabled || dmSetting?.aiEnabled == true
    val aiLevel = maxOf(danmakuFilter.aiShieldLevel, dmSetting?.aiLevel ?: 0)

    // Without fetched filters, each list is empty.
    val keywords = dmFilterUser?.keywords.orEmpty()
    val regexes = dmFilterUser?.regexes.orEmpty()
    val userHashes = dmFilterUser?.users.orEmpty()

    val effective =
        DanmakuFilter(
            allowScroll = allowScroll,
            allowTop = allowTop,
            allowBottom = allowBottom,
            allowColor = allowColor,
            allowSpecial = allowSpecial,
            aiShieldEnabled = aiEnabled,
            aiShieldLevel = aiLevel,
            keywordBlockedRegexes = keywords,
            regexBlockedRegexes = regexes,
            userBlockedMidHashes = userHashes,
        )

    // A missing or non-positive server total becomes 0.
    val resolvedSegmentTotal =
        dmWeb
            ?.segmentTotal
            ?.takeIf { it > 0 }
            ?: 0
    // A missing or non-positive page size falls back to 6 * 60_000 = 360000 ms. A positive Long is
    // narrowed with toInt.
    val resolvedSegmentSizeMs =
        dmWeb
            ?.segmentPageSizeMs
            ?.takeIf { it > 0L }
            ?.toInt()
            ?: 6 * 60_000
    // This summary is logged at info level whether or not debug is on.
    AppLog.info(
        "Player",
        "danmaku cid=$cid segTotal=$resolvedSegmentTotal segSizeMs=$resolvedSegmentSizeMs followBili=$allowUserFilters hasSess=$hasSessData hasDmSetting=${dmSetting != null} filters=kw${keywords.size},re${regexes.size},user${userHashes.size}",
    )

    val result = FetchResult2(effective, resolvedSegmentTotal, resolvedSegmentSizeMs)
    logger?.logStep("danmakuMeta:prepare:done", "")
    return result
}
