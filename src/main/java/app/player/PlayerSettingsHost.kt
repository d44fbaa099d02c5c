/*
 * Builds the player's settings panel and applies each pick. renderSettingsPanel turns the session
 * settings and the live player into one row per setting. onSettingClick opens a choice dialog for
 * the clicked row, sends the pick through that row's appliers or switch function and, for choice
 * rows, draws the panel again so the row shows the new value. switchQuality and switchAudio write
 * the choice into the session settings and reload playback from the current position.
 * startStatsOverlay redraws the text of statsText twice a second, and sessionFromJson rebuilds
 * session settings from JSON on top of the stored ones.
 */
package app.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.category2.EngineSwitchHandler
import app.category2.MultiActionLambda
import app.ijkplayer.HttpStatsRecorder
import app.ijkplayer.PlayerKind
import app.settings.PlaybackEndAction
import app.settings.dialog.DialogHelper
import app.settings2.OptionLabels
import blbl.cat3399.feature.player.PlayerActivity
import chat.ui.DanmakuSessionSettings
import chat.ui.TextStyleOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/*
 * The player's settings panel (the side list, danmakuList = settingsRecycler, of SettingItem rows
 * in a VideoCardAdapter) and what its rows apply through the setting appliers (PlayerSettingSetter,
 * SettingValueApplier, SessionSettingUpdater) on the screen's PlayerSessionSettings; and the
 * diagnostics overlay that the debug setting turns on.
 */

/** The player's settings list adapter. */
typealias SettingsAdapter = VideoCardAdapter

/** The panel's adapter, set on the list at first use (its rows get the panel's key handling). */
fun PlayerActivity.settingsAdapter(): VideoCardAdapter {
    // The adapter is reused once set, so the layout manager and the key listener are attached only
    // on the first call.
    val list = binding.danmakuList
    (list.adapter as? VideoCardAdapter)?.let { return it }
    list.layoutManager = LinearLayoutManager(this)
    list.addOnChildAttachStateChangeListener(ViewKeyAttacher(this, 0))
    // Each row click casts its item to SettingItem and passes it to onSettingClick.
    return VideoCardAdapter { item: Any? -> onSettingClick(this, item as SettingItem) }.also { list.adapter = it }
}

fun PlayerUiHelper.refreshSettingsAdapter(activity: PlayerActivity, adapter: SettingsAdapter) = renderSettingsPanel(activity)

/** The panel's rows, each with the value in force. */
fun renderSettingsPanel(activity: PlayerActivity) {
    // Values come from the live state where there is one: the engine row shows the running
    // player's kind before the session's engineKind, and the audio row shows the playing DASH
    // audio id.
    val s = PlayerActivityActions.currentSessionSettings(activity)
    val d = s.danmaku
    fun onOff(on: Boolean) = if (on) "开" else "关"
    // The quality and audio rows have a null value when nothing is chosen or no DASH source is
    // set. The subtitle row shows the item whose language matches subtitleLanguage, else "自动". An
    // opacity of 0.75 shows as "75%".
    activity.settingsAdapter().submitList(listOf(
        SettingItem("quality", "清晰度", activity.selectedQuality?.let { OptionLabels.qnLabel(it) }),
        SettingItem("speed", "播放速度", "${s.playbackSpeed}x"),
        SettingItem("audio", "音轨", activity.dashSource?.audio?.id?.let { OptionLabels.audioLabel(it) }),
        SettingItem("codec", "视频编码", s.preferCodec),
        SettingItem("player_engine", "播放器内核", (activity.player?.kind ?: s.engineKind).label),
        SettingItem("playback_mode", "播放结束后", PlaybackEndAction.labelFor(activity.autoNextMode())),
        SettingItem("danmaku", "弹幕", onOff(d.enabled)),
        SettingItem("danmaku_opacity", "弹幕透明度", "${Math.round(d.opacity * 100)}%"),
        SettingItem("danmaku_text_style", "弹幕文字样式", OptionLabels.textStyleLabel(d.fontWeight.code)),
        SettingItem("subtitle", "字幕", activity.subtitleItems.map { it as SubtitleItem }.firstOrNull { it.language == activity.subtitleLanguage }?.languageDoc ?: "自动"),
        SettingItem("subtitle_text_size", "字幕字号", "${s.subtitleTextSizeSp}"),
        SettingItem("audio_balance", "音频平衡", s.audioBalanceLevel.label),
        SettingItem("debug_info", "调试信息", onOff(s.debugEnabled)),
    ), null)
}

private fun <T> PlayerActivity.choose(title: String, values: List<T>, current: T?, label: (T) -> String, onPick: (T) -> Unit) {
    // The current value is preselected by indexOf, which is -1 when the value is null or not among
    // the choices; after onPick, the panel is rendered again.
    DialogHelper.showSettingOptions(this, title, values.map(label), values.indexOf(current), null, null, { index: Int, _: String ->
        onPick(values[index])
        renderSettingsPanel(this)
    }, 0)
}

/** A click on a row: a choice list of its values, or the flag turned over; the pick goes through the row's appliers. */
fun onSettingClick(activity: PlayerActivity, item: SettingItem) {
    val s = PlayerActivityActions.currentSessionSettings(activity)
    val d = s.danmaku
    when (item.key) {
        "quality" -> activity.choose(item.title, activity.qualityOptions.map { it as Int }, activity.selectedQuality, OptionLabels::qnLabel) { switchQuality(activity, it) }
        "speed" -> activity.choose(item.title, PlayerOptionLists.speedOptions.map { it as Float }, s.playbackSpeed, { "${it}x" }) {
            // The speed pick is passed to the session, preference and activity speed appliers,
            // with the flag set to true.
            PlayerUiHelper.applyFloatSetting(activity, it, PlayerSettingSetter.speedSession, PlayerSettingSetter.speedPref, PlayerSettingSetter.speedActivity, true)
        }
        "audio" -> {
            // The pick goes through the audio choice callback (MultiActionLambda 1) with the ids as its items.
            val ids = activity.dashSource?.audioQualities.orEmpty().map { it as Int }
            // Without a DASH source the id list is empty and so is the dialog; a dialog index maps
            // straight to ids[index].
            val pick = MultiActionLambda(ids.map { it.toString() }, activity, activity.player, 1)
            // Preselects the playing audio id, or -1 when nothing is playing or that id is not
            // offered.
            DialogHelper.showSettingOptions(activity, item.title, ids.map(OptionLabels::audioLabel), ids.indexOf(activity.dashSource?.audio?.id), null, null, { index: Int, label: String ->
                pick.invoke(index, label)
                renderSettingsPanel(activity)
            }, 0)
        }
        "codec" -> activity.choose(item.title, listOf("AVC", "HEVC", "AV1"), s.preferCodec, { it }) {
            PlayerUiHelper.applySetting(activity, it, SettingValueApplier.sessionText, SettingValueApplier.sessionLabel, SettingValueApplier.restartPlayer)
        }
        // The engine choice callback (EngineSwitchHandler 1): index 1 is the native engine.
        "player_engine" -> DialogHelper.showSettingOptions(activity, item.title, listOf(PlayerKind.ExoPlayer.label, PlayerKind.IjkPlayer.label),
            if (activity.player?.kind == PlayerKind.IjkPlayer) 1 else 0, null, null, EngineSwitchHandler(1, activity.player?.kind, activity), 0)
        "playback_mode" -> activity.choose(item.title, PlaybackEndAction.endActions.map { it as String }, activity.autoNextMode(), PlaybackEndAction::labelFor) {
            // The new end action takes effect through sessionSettings alone; no reload follows,
            // unlike quality and audio.
            activity.sessionSettings = PlayerSessionSettings.copy(s, 0f, null, false, 0, 0, 0, 0, 0, 0, it, false, null, 0f, 0f, 0f, null, false, null, false, null, 1048063)
        }
        "danmaku" -> activity.setDanmakuEnabled(!d.enabled)
        "danmaku_opacity" -> activity.choose(item.title, PlayerOptionLists.fractionSteps.map { it as Float }, d.opacity, { "${Math.round(it * 100)}%" }) {
            PlayerUiHelper.applyDanmakuSetting(activity, it, SettingValueApplier.danmakuOpacityFloat, SettingValueApplier.danmakuOpacity, SettingValueApplier.invalidateAfterOpacity)
        }
        "danmaku_text_style" -> activity.choose(item.title, TextStyleOption.values().toList(), d.fontWeight, { OptionLabels.textStyleLabel(it.code) }) {
            PlayerUiHelper.applyDanmakuSetting(activity, it, SettingValueApplier.danmakuTypeface, SettingValueApplier.danmakuTypefaceSetting, SettingValueApplier.invalidateAfterTypeface)
        }
        "subtitle" -> {
            // The pick goes through the subtitle choice callback (MultiActionLambda 2): "自动" and the tracks' names.
            val labels = listOf("自动") + activity.subtitleItems.map { (it as SubtitleItem).languageDoc }
            // The subtitle callback gets the inner player of an HttpStatsRecorder, and null with
            // any other engine.
            val pick = MultiActionLambda(labels, activity, (activity.player as? HttpStatsRecorder)?.player, 2)
            // The dialog always preselects index 0, the "自动" row, whatever subtitle is on.
            DialogHelper.showSettingOptions(activity, item.title, labels, 0, null, null, { index: Int, label: String ->
                pick.invoke(index, label)
                renderSettingsPanel(activity)
            }, 0)
        }
        "subtitle_text_size" -> activity.choose(item.title, PlayerOptionLists.defaultSessionProvider.map { (it as Int).toFloat() }, s.subtitleTextSizeSp, { "${it.toInt()}" }) {
            // Sizes come from the list as whole numbers and are shown without decimals; a current
            // size not in the list is not preselected.
            PlayerUiHelper.applyFloatSetting(activity, it, PlayerSettingSetter.floatSession, PlayerSettingSetter.floatPref, PlayerSettingSetter.floatActivity, true)
        }
        "audio_balance" -> activity.choose(item.title, Level.all, s.audioBalanceLevel, { it.label }) {
            // The session copy takes the new Level, and the preference stores level.code.
            PlayerUiHelper.applySetting(activity, it, { settings, level ->
                PlayerSessionSettings.copy(settings as PlayerSessionSettings, 0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0f, 0f, 0f, level as Level, false, null, false, null, 1015807)
            }, { prefs, level -> (prefs as app.settings.AppSettings).audioBalance = (level as Level).code }, SettingValueApplier.audioBalance)
        }
        "debug_info" -> PlayerUiHelper.toggleSetting(activity, s.debugEnabled, PlayerSettingSetter.debugSession, PlayerSettingSetter.debugPref, PlayerSettingSetter.debugActivity)
    }
}

/** The session settings with these danmaku settings. */
fun withDanmaku(settings: PlayerSessionSettings, danmaku: DanmakuSessionSettings): PlayerSessionSettings =
    PlayerSessionSettings.copy(settings, 0f, null, false, 0, 0, 0, 0, 0, 0, null, false, null, 0f, 0f, 0f, null, false, danmaku, false, null, 917503)

/** Plays the video at quality qn from where it is: the session's target quality, then the play URL loaded anew (ReloadStreamCoroutine). */
fun switchQuality(activity: PlayerActivity, qn: Int) {
    val s = PlayerActivityActions.currentSessionSettings(activity)
    // The qn is written into the session copy and into preferredQuality and pendingQualitySwitch,
    // all before reloadPlayback is called.
    activity.sessionSettings = PlayerSessionSettings.copy(s, 0f, null, false, 0, 0, 0, 0, qn, 0, null, false, null, 0f, 0f, 0f, null, false, null, false, null, 1048447)
    activity.preferredQuality = qn
    activity.pendingQualitySwitch = qn
    (activity.player as? HttpStatsRecorder)?.let {
        // Only an HttpStatsRecorder engine records the target qn and the monotonic time the switch
        // was asked for.
        it.pendingTargetQn = qn
        it.switchRequestedAtMs = android.os.SystemClock.elapsedRealtime()
    }
    PlayerActivity.reloadPlayback(activity, false, "quality", 14)
}

/** Plays the video with audio track id from where it is. */
fun switchAudio(activity: PlayerActivity, id: Int) {
    val s = PlayerActivityActions.currentSessionSettings(activity)
    // The id goes into the session copy and into playerSettings.preferredAudioId before the
    // reload.
    activity.sessionSettings = PlayerSessionSettings.copy(s, 0f, null, false, 0, id, 0, 0, 0, 0, null, false, null, 0f, 0f, 0f, null, false, null, false, null, 1048559)
    activity.playerSettings = activity.playerSettings.copy(preferredAudioId = id)
    PlayerActivity.reloadPlayback(activity, false, "audio", 14)
}

/** The danmaku layer shows while the session's danmaku setting is on. */
fun applyDanmakuEnabled(activity: PlayerActivity) {
    val on = PlayerActivityActions.currentSessionSettings(activity).danmaku.enabled
    // GONE rather than INVISIBLE, so the hidden layer takes no space in the layout.
    activity.binding.danmakuView.visibility = if (on) View.VISIBLE else View.GONE
}

/** What a setting's activity step puts in force on the player screen. */
object PlayerSettingEffects {
    /** The subtitle text size: the subtitle view is styled anew. */
    @JvmStatic
    fun applyFloatSetting(activity: PlayerActivity) = PlayerUiHelper.refreshSubtitleDisplay(activity)

    @JvmStatic
    fun applyDebugEnabled(activity: PlayerActivity) = PlayerActivityActions.refreshDebugOverlay(activity)

    @JvmStatic
    fun applyBottomProgress(activity: PlayerActivity) = PlayerActivityActions.refreshBottomProgress(activity)
}

/** Refreshes the diagnostics overlay every 500 ms until the job is cancelled. */
fun startStatsOverlay(activity: PlayerActivity) {
    // A loop already running is kept, so calling again never starts a second one.
    if (activity.statsJob?.isActive == true) return
    activity.statsJob = activity.lifecycleScope.launch {
        // isActive is checked on every turn and delay is cancellable, so cancelling statsJob ends
        // the loop within one 500 ms wait.
        while (isActive) {
            activity.binding.overlayText01.text = statsText(activity)
            delay(500L)
        }
    }
}

/**
 * The figures of the playing stream: engine state and play flag, position, buffer and speed; the
 * picture size the engine reported (else the track's), quality, codec, bit rate and host; the
 * rebuffer count.
 */
fun statsText(activity: PlayerActivity): String {
    val engine = activity.player ?: return "-"
    // Only an HttpStatsRecorder has an inner player that reports speed; other engines show the
    // session's speed.
    val media3 = (engine as? HttpStatsRecorder)?.player
    val playing = (engine.source as? app.ijkplayer.VodSource)?.playable
    // The DASH source the engine is playing, else the activity's; a progressive source leaves dash
    // null unless the activity holds one.
    val dash = playing as? DashSource ?: activity.dashSource
    val router = activity.playbackRouter
    // The size the engine reported wins over the track's; res shows "-" unless both sides are
    // positive, as in "1920x1080".
    val w = router.primaryCount ?: dash?.video?.info?.width ?: 0
    val h = router.secondaryCount ?: dash?.video?.info?.height ?: 0
    return buildString {
        append(engine.kind.label).append(' ').append(if (engine.isPlaying) "PLAYING" else if (engine.isBuffering) "BUFFERING" else "PAUSED")
        append(" pos=").append(engine.currentPosition).append("ms buf=").append(engine.bufferedPosition).append("ms")
        append(" spd=").append(media3?.playbackParameters?.speed ?: PlayerActivityActions.currentSessionSettings(activity).playbackSpeed).append('\n')
        append("res=").append(if (w > 0 && h > 0) "${w}x$h" else "-")
        append(" qn=").append(dash?.qn ?: (playing as? ProgressiveSource)?.qn ?: "-")
        append(" codec=").append(dash?.video?.info?.codecs ?: "-")
        // Bandwidth is divided by 1000 with integer division, so 2,500,000 shows as 2500kbps.
        append(" br=").append(dash?.video?.info?.bandwidth?.let { "${it / 1000}kbps" } ?: "-").append('\n')
        // Host is the router's, else the cdnHost that resetPlaybackStats clears, else "-".
        append("host=").append(router.hostName ?: activity.playbackStats.cdnHost ?: "-").append(" rebuffer=").append(router.counter)
    }
}

// The start-up enhancement (StartupEnhanceTask, run by launchLoad): once the first frame shows,
// the video shots load.

suspend fun prepareStartupEnhancement(activity: PlayerActivity, engine: app.ijkplayer.PlayerController, token: Int): Boolean =
    awaitFirstFrame(activity, engine, token)

suspend fun runStartupEnhancement(activity: PlayerActivity, bvid: String, cid: Long, token: Int) = loadVideoShot(activity, bvid, cid, token)

val app.ijkplayer.EngineCapabilities.supported: Boolean get() = subtitlesSupported

val PlayerActivity.subtitlesKnown: Boolean get() = subtitleResolved

/** The session an engine switch handed over (SessionSettingUpdater kind 2's JSON); what it does not hold stays as in stored. */
fun sessionFromJson(json: String, stored: PlayerSessionSettings): PlayerSessionSettings {
    // A malformed string throws JSONException from the JSONObject constructor.
    val o = org.json.JSONObject(json)
    val d = stored.danmaku
    // Each opt call falls back to the stored value when the key is missing or has the wrong type.
    fun f(key: String, default: Float) = o.optDouble(key, default.toDouble()).toFloat()
    // isNull is true both for a JSON null and for a missing key, so either case gives null for
    // these overrides rather than the stored value.
    fun text(key: String) = if (o.isNull(key)) null else o.optString(key)
    // The follow-shield flag, the AI shield settings and the allow flags are always taken from
    // stored; only the danmaku keys named here are read from the JSON.
    val danmaku = DanmakuSessionSettings(o.optBoolean("danmakuEnabled", d.enabled), f("danmakuOpacity", d.opacity), f("danmakuTextSizeSp", d.textSizeSp),
        TextStyleOption.fromKey(o.optString("danmakuFontWeight", d.fontWeight.code)), o.optInt("danmakuStrokeWidthPx", d.strokeWidthPx),
        o.optInt("danmakuSpeedLevel", d.speedLevel), f("danmakuArea", d.area), chat.ui.LaneDensity.fromKey(o.optString("danmakuLaneDensity", d.laneDensity.label)),
        d.followBiliShield, o.optBoolean("danmakuShowHighLikeIcon", d.showHighLikeIcon), d.aiShieldEnabled, d.aiShieldLevel, d.allowScroll, d.allowTop, d.allowBottom, d.allowColor, d.allowSpecial)
    // The actual audio id and the actual qn always come from stored. An audioBalanceLevel code
    // that matches no Level keeps the stored one, and engineKind is parsed from its label.
    return PlayerSessionSettings(f("playbackSpeed", stored.playbackSpeed), o.optString("preferCodec", stored.preferCodec),
        o.optBoolean("seamlessQualitySwitchEnabled", stored.seamlessQualitySwitchEnabled), o.optInt("preferAudioId", stored.preferAudioId),
        o.optInt("targetAudioId", stored.targetAudioId), stored.actualAudioId, o.optInt("preferredQn", stored.preferredQn), o.optInt("targetQn", stored.targetQn),
        stored.actualQn, text("playbackModeOverride"), o.optBoolean("subtitleEnabled", stored.subtitleEnabled), text("subtitleLangOverride"),
        f("subtitleTextSizeSp", stored.subtitleTextSizeSp), f("subtitleBottomPaddingFraction", stored.subtitleBottomPaddingFraction),
        f("subtitleBackgroundOpacity", stored.subtitleBackgroundOpacity), Level.all.firstOrNull { it.code == o.optString("audioBalanceLevel") } ?: stored.audioBalanceLevel,
        o.optBoolean("persistentBottomProgressEnabled", stored.persistentBottomProgressEnabled), danmaku, o.optBoolean("debugEnabled", stored.debugEnabled),
        app.ijkplayer.StreamUtilsKt.parseEngineType(o.optString("engineKind", stored.engineKind.label)))
}
