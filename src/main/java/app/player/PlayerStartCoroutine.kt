/*
 * Runs one player start as a suspend extension on the activity. It fetches the video detail first
 * and may hand off to the bangumi detail screen, otherwise it fills activity state and UI from
 * that detail. It then starts the play URL, danmaku metadata and optional subtitle requests in
 * parallel on requestScope, and waits on the play URL. It picks a start position, hands one source
 * to the engine, prepares it and starts progress reporting and heartbeat, and applies danmaku
 * last. Any failure other than cancellation cancels the pending requests and shows a start error.
 */
package app.player

import android.content.Intent
import android.net.Uri
import app.bangumi.SeasonParser
import app.engine.EngineKind
import app.engine.ExoPlayerEngine
import app.engine.PlayerEngine
import app.engine.SourceRequest
import app.log.AppLog
import app.actions.ToastHelper as Toasts
import blbl.cat3399.feature.my.BangumiDetailActivity
import blbl.cat3399.feature.player.PlayerActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun PlayerActivity.startPlayerCoroutine(
    requestedBvid: String?,
    autoPlay: Boolean,
    consumePendingSeason: Ref.BooleanRef,
    pendingBvid: String,
    requestedAid: Long?,
    requestedCid: Long?,
    sourceType: SourceType,
    engine: PlayerEngine,
    engineSwitchPositionMs: Long?,
    initialPlayWhenReady: Boolean?,
    requestScope: CoroutineScope,
) {
    // Holds every request started for this start, so the Ijk early exit and the failure path can
    // cancel them together.
    val bound = mutableListOf<Deferred<*>>()
    try {
        // 1) view -> 拿到 detail（标题/bvid/cid 等）
        startupTrace()?.logStep("view:start")
        // A null detail becomes an IllegalStateException through error(), which the Throwable
        // catch turns into a start error.
        val detail = requestScope.async(Dispatchers.IO) { fetchView(pendingBvid, requestedAid) }.await()
            ?: error("view detail missing")
        // Assigned before the season check, so videoDetail is set even when the activity hands off
        // and finishes.
        videoDetail = detail
        startupTrace()?.logStep("view:done")

        // 1.1) 番剧入口：存在 season 跳转信息，且当前不是番剧播放时，切换到番剧详情页
        val seasonInfo = SeasonParser.parse(detail.redirectUrl ?: "")
        val hasPlayKind = (pgcEpisodeId != null)
        val inputHasBangumiToken = sourceLabel?.trim()?.startsWith("Bangumi:") == true
        // Hands off only when the redirect URL parses to season info and neither an episode id nor
        // a Bangumi: source label says this is already a bangumi play.
        if (!hasPlayKind && !inputHasBangumiToken && seasonInfo != null) {
            val i = Intent(this@startPlayerCoroutine, BangumiDetailActivity::class.java)
                .putExtra("is_drama", false)
            seasonInfo.epId?.let { ep ->
                i.putExtra("ep_id", ep.toLong())
                i.putExtra("continue_ep_id", ep.toLong())
            }
            seasonInfo.seasonId?.let { season -> i.putExtra("season_id", season.toLong()) }
            // finish() followed by return ends the start here, before any parallel request exists,
            // so nothing in bound needs cancelling.
            startActivity(i)
            finish()
            return
        }
        val epTitle = detail.title?.trim().orEmpty()
        // A blank title keeps the earlier titleHint, which is also the fallback key for the season
        // context lookup.
        if (epTitle.isNotBlank()) titleHint = epTitle

        // 2) 上报上下文
        setReportContext(requestedBvid)

        // 3) 自动播放时加载一次 season 上下文
        if (autoPlay && !consumePendingSeason.element) {
            // The BooleanRef comes from the caller, so a true result persists and stops later
            // lookups, while false allows the retry after the parts load.
            consumePendingSeason.element = PlayerMediaLoader.loadSeasonContext(
                this@startPlayerCoroutine,
                requestedBvid ?: titleHint,
            )
        }

        // 4) 写入 UI
        bindDetailHeader(detail)
        bindDetailInfo(detail)
        PlayerUiHelper.bindDetailExtras(this@startPlayerCoroutine, detail)

        // Falls back to pendingBvid when the detail bvid is blank after trimming.
        val bvidEff = detail.bvid.trim().ifBlank { pendingBvid }.ifBlank { pendingBvid }
        if (bvidEff.isNotBlank()) currentBvid = bvidEff
        // A requested cid wins over the detail cid, and a detail cid only counts when positive,
        // e.g. requestedCid null and detail cid 0 ends the start with an error.
        val cidEff = requestedCid ?: detail.cid?.takeIf { it > 0L } ?: error("cid missing")
        val aidEff = detail.aid?.takeIf { it > 0L }
        // An aid already held by the activity is kept, then a positive detail aid, then the
        // requested aid.
        currentAid = currentAid ?: aidEff ?: requestedAid
        currentCid = cidEff
        // Duration from the detail for this cid, which a duration in the play URL replaces further
        // down.
        durationMs = PlayerMediaLoader.durationOf(detail, cidEff)

        PlayerUiHelper.bindVideoIds(this@startPlayerCoroutine, bvidEff, currentAid)
        if (PlayerUiHelper.shouldShowSidePanel(this@startPlayerCoroutine)) {
            val panelShowing = sidePanel?.isShowing() == true
            if (!panelShowing) {
                PlayerUiHelper.showSidePanel(this@startPlayerCoroutine)
            }
        }

        // 5) 记录已解析的 cid/aid/时长
        AppLog.infoSimple("Player", "start bvid=$bvidEff cid=$cidEff")
        // Missing aid or duration is logged as -1.
        startupTrace()?.logStep("cid:resolved", "cid=$cidEff aid=${aidEff ?: -1L} duration=${durationMs ?: -1L}ms")

        // 6) 分 P 列表：已选中有效分 P 时不再重新加载
        val partSelected = sourceType == SourceType.PARTS && parts.isNotEmpty() && partIndex in parts.indices
        if (!partSelected) {
            PlayerMediaLoader.loadParts(this@startPlayerCoroutine, detail, bvidEff)
            // Report context is set again after the parts load.
            setReportContext(requestedBvid)
            if (autoPlay && !consumePendingSeason.element) {
                consumePendingSeason.element = PlayerMediaLoader.loadSeasonContext(
                    this@startPlayerCoroutine,
                    requestedBvid ?: titleHint,
                )
            }
        }
        if (sourceType == SourceType.PAGE) {
            PlayerMediaLoader.syncPageSelection(this@startPlayerCoroutine, bvidEff, currentAid, cidEff)
        }

        PlayerUiHelper.updatePartsUi(this@startPlayerCoroutine)
        PlayerUiHelper.updateSeasonUi(this@startPlayerCoroutine)
        PlayerUiHelper.updateActionsUi(this@startPlayerCoroutine)
        onVideoChanged(bvidEff, cidEff)
        PlayerMediaLoader.loadRelated(this@startPlayerCoroutine, detail, cidEff)

        // 7) 拉取播放地址 -> setSource/prepare/playWhenReady
        val playUrlDeferred = requestScope.async { fetchPlayUrl(bvidEff, cidEff) }
        bound.add(playUrlDeferred)
        val danmakuMetaDeferred = requestScope.async(Dispatchers.IO) { fetchDanmakuMeta(cidEff, aidEff) }
        bound.add(danmakuMetaDeferred)
        val subtitleSupported = engine.capabilities().supportsSubtitles
        // The subtitle fetch starts only when the engine supports subtitles and the setting is on,
        // otherwise subtitleDeferred stays null.
        val subtitleDeferred = if (subtitleSupported && playerSettings.subtitleEnabled) {
            requestScope.async(Dispatchers.IO) { fetchSubtitle(detail, bvidEff, cidEff) }.also { bound.add(it) }
        } else {
            null
        }
        startupTrace()?.logStep("playurl:await")
        // getOrThrow rethrows a failed play URL result into the Throwable catch.
        val playUrlResult = playUrlDeferred.await().getOrThrow()
        val playUrl = playUrlResult.playUrl
        val source = playUrlResult.source
        startupTrace()?.logStep("playurl:awaitDone")
        playUrl.durationMs?.let { duration ->
            val ms = duration.toLong()
            durationMs = ms
            startupTrace()?.logStep("duration:playurl", "duration=${ms}ms")
        }
        // 风控提示每个进程只弹一次
        if (playUrl.riskControlHint != null && PlayerMediaLoader.riskWarningShown.compareAndSet(false, true)) {
            Toasts.show(
                this@startPlayerCoroutine,
                "\u5f53\u524d\u8d26\u53f7\u53ef\u80fd\u88ab\u98ce\u63a7,\u8bf7\u5c3d\u91cf\u8054\u7cfb\u5f00\u53d1\u8005!",
            )
        }

        // 切换内核时沿用传入的位置，否则读取续播进度
        val resume = if (engineSwitchPositionMs != null) {
            null
        } else {
            PlayerUiHelper.loadResumePoint(this@startPlayerCoroutine, playUrl, bvidEff, cidEff, playbackGeneration)
        }
        val startPositionMs = when {
            // A negative carried position is clamped, e.g. -500 starts at 0.
            engineSwitchPositionMs != null -> engineSwitchPositionMs.coerceAtLeast(0L)
            resume != null -> resume.positionMs
            else -> null
        }
        startupTrace()?.logStep(
            "player:initialPosition",
            "position=${startPositionMs ?: -1L}ms source=${resume?.source ?: if (engineSwitchPositionMs != null) "engine_switch" else "none"}",
        )
        qualityOptions = PlayerActivity.buildQualityOptions(playUrl)
        selectedQuality = PlayerActivity.resolveQuality(playUrl, preferredQuality)
        logQualityInfo("start", playUrl, preferredQuality)
        // With subtitles supported but turned off, neither branch runs and the subtitle fields
        // keep their current values.
        if (subtitleSupported && playerSettings.subtitleEnabled) {
            startupTrace()?.logStep("subtitle:await", "reason=start_enabled")
            subtitleConfig = subtitleDeferred?.await()
            startupTrace()?.logStep("subtitle:awaitDone", "reason=start_enabled ok=${subtitleConfig != null}")
            subtitleResolved = true
            subtitleAvailable = subtitleConfig != null
        } else if (!subtitleSupported) {
            subtitleConfig = null
            subtitleResolved = true
            subtitleAvailable = false
        }

        (binding.settingsRecycler.adapter as? PlayerSettingsAdapter)?.let {
            PlayerUiHelper.refreshSettingsAdapter(this@startPlayerCoroutine, it)
        }
        (engine as? ExoPlayerEngine)?.player?.let { attachPlayer(it) }
        startupTrace()?.logStep("player:setSource:start", "kind=${engine.kind.label}")
        // IjkPlayer accepts only DashSource here; any other source cancels the pending requests
        // and stops before prepare, with a toast and no error log.
        if (engine.kind == EngineKind.IjkPlayer && source !is DashSource) {
            bound.forEach { it.cancel() }
            Toasts.show(
                this@startPlayerCoroutine,
                "IjkPlayer \u5185\u6838\u4ec5\u652f\u6301 DASH\uff08\u97f3\u89c6\u9891\u5206\u79bb\uff09\u6d41\uff0c\u8bf7\u5207\u56de ExoPlayer",
            )
            return
        }
        val stats = playbackStats
        when (source) {
            is DashSource -> {
                // Only the DASH branch keeps dashSource and applies audio options from the stream.
                dashSource = source
                // runCatching leaves cdnHost null instead of failing the start when the URL cannot
                // be parsed.
                stats.cdnHost = runCatching { Uri.parse(source.url).host }.getOrNull()
                logSource("start", source)
                engine.setSource(
                    SourceRequest(
                        source,
                        subtitleConfig,
                        durationMs,
                        startPositionMs,
                        playerSettings.fastStart && !fastStartDisabled,
                    ),
                )
                applyQualityOptions(playerSettings.preferredQn, source.qualities)
                applyAudioOptions(playerSettings.preferredAudioId, source.audioQualities)
            }
            is ProgressiveSource -> {
                dashSource = null
                // Non-DASH sources reset audioId to 0 and refresh the settings adapter so it shows
                // the reset.
                playerSettings = playerSettings.copy(audioId = 0)
                (binding.settingsRecycler.adapter as? PlayerSettingsAdapter)?.let {
                    PlayerUiHelper.refreshSettingsAdapter(this@startPlayerCoroutine, it)
                }
                stats.cdnHost = runCatching { Uri.parse(source.url).host }.getOrNull()
                logSource("start", source)
                engine.setSource(
                    SourceRequest(
                        source,
                        subtitleConfig,
                        durationMs,
                        startPositionMs,
                        playerSettings.fastStart && !fastStartDisabled,
                    ),
                )
                applyQualityOptions(playerSettings.preferredQn, source.qualities)
            }
            is DirectSource -> {
                // Direct sources set no quality options, unlike the DASH and progressive branches.
                dashSource = null
                playerSettings = playerSettings.copy(audioId = 0)
                (binding.settingsRecycler.adapter as? PlayerSettingsAdapter)?.let {
                    PlayerUiHelper.refreshSettingsAdapter(this@startPlayerCoroutine, it)
                }
                stats.cdnHost = runCatching { Uri.parse(source.url).host }.getOrNull()
                logSource("start", source)
                engine.setSource(
                    SourceRequest(
                        source,
                        subtitleConfig,
                        durationMs,
                        startPositionMs,
                        playerSettings.fastStart && !fastStartDisabled,
                    ),
                )
            }
            else -> Unit
        }
        startupTrace()?.logStep("player:setSource:done")
        trackSourceEvent("start_playback", source)
        startupTrace()?.logStep("player:prepare")
        engine.prepare()
        startupTrace()?.logStep("player:playWhenReady")
        // A null initialPlayWhenReady means play as soon as ready.
        engine.setPlayWhenReady(initialPlayWhenReady ?: true)
        onPlaybackStarted()
        if (resume != null) {
            // The resume hint shows only when a resume point was used, never after an engine
            // switch.
            PlayerUiHelper.showResumeHint(this@startPlayerCoroutine, engine, resume, playbackGeneration)
        }
        PlayerUiHelper.startProgressReporting(this@startPlayerCoroutine, playUrl, bvidEff, cidEff, reportOptions)
        PlayerMediaLoader.startHeartbeat(this@startPlayerCoroutine, engine, playbackGeneration, bvidEff, cidEff)

        // 8) 弹幕元数据
        startupTrace()?.logStep("danmakuMeta:await")
        // Danmaku metadata is awaited after playback has started, so a slow danmaku request does
        // not hold up the video.
        val danmakuMeta = danmakuMetaDeferred.await()
        startupTrace()?.logStep("danmakuMeta:awaitDone")
        applyDanmakuMeta(danmakuMeta)
        // Current position is clamped at 0 before syncing danmaku.
        syncDanmaku(engine.currentPosition.coerceAtLeast(0L), true)
    } catch (e: CancellationException) {
        // ignore
    } catch (t: Throwable) {
        // error() calls and failed requests land here; pending requests are cancelled first, then
        // the failure is logged and shown.
        bound.forEach { it.cancel() }
        AppLog.error("Player", "start failed", t)
        PlayerMediaLoader.showStartError(this@startPlayerCoroutine, t)
    }
}
