/*
 * Models a custom player shortcut's action as a sealed hierarchy and converts a
 * PlayerCustomShortcut to and from one JSONObject. Actions without a value are single shared
 * instances found by their type key, so they compare by identity. Every other action is a data
 * class holding one value, so it compares by that value. toJson writes the type key and, only for
 * valued actions, a "value" field. playerCustomShortcutFromJson tries the type as a preset first
 * and asks for that field only after the preset lookup fails. Adding an action therefore means
 * changing the classes, both when blocks and, for a preset, the byType list.
 */
package app.settings

import org.json.JSONObject

/**
 * What a custom player shortcut does. [type] is the action key listed in ActionRegistry
 * ("play_next", "set_playback_speed", ...). Actions without a value are the shared
 * [PresetShortcutAction] constants; the others carry the chosen value.
 */
sealed class ShortcutAction(@JvmField val type: String)

/** The actions that need no value, one shared instance per action key. */
class PresetShortcutAction private constructor(type: String) : ShortcutAction(type) {
    /**
     * Only the type is printed, because a preset instance holds nothing else.
     */
    override fun toString(): String = "PresetShortcutAction($type)"

    companion object {
        @JvmField val OPEN_COMMENTS = PresetShortcutAction("open_comments")
        @JvmField val OPEN_SETTINGS = PresetShortcutAction("open_settings")
        @JvmField val SHOW_OSD = PresetShortcutAction("show_osd")
        @JvmField val TOGGLE_PLAY_PAUSE = PresetShortcutAction("toggle_play_pause")
        @JvmField val PLAY_PREVIOUS = PresetShortcutAction("play_previous")
        @JvmField val PLAY_NEXT = PresetShortcutAction("play_next")
        @JvmField val OPEN_VIDEO_DETAIL = PresetShortcutAction("open_video_detail")
        @JvmField val OPEN_UP_DETAIL = PresetShortcutAction("open_up_detail")
        @JvmField val LIKE = PresetShortcutAction("like")
        @JvmField val COIN = PresetShortcutAction("coin")
        @JvmField val FAV = PresetShortcutAction("fav")
        @JvmField val TOGGLE_SUBTITLES = PresetShortcutAction("toggle_subtitles")
        @JvmField val TOGGLE_DANMAKU = PresetShortcutAction("toggle_danmaku")
        @JvmField val TOGGLE_DEBUG_OVERLAY = PresetShortcutAction("toggle_debug_overlay")
        @JvmField val TOGGLE_PERSISTENT_BOTTOM_PROGRESS = PresetShortcutAction("toggle_persistent_bottom_progress")

        /**
         * Built only from the constants listed here, so a preset left out of this list would still
         * be written by toJson but would read back as null. associateBy keeps the last entry when
         * two constants share a key.
         */
        private val byType: Map<String, PresetShortcutAction> = listOf(
            OPEN_COMMENTS, OPEN_SETTINGS, SHOW_OSD, TOGGLE_PLAY_PAUSE, PLAY_PREVIOUS, PLAY_NEXT,
            OPEN_VIDEO_DETAIL, OPEN_UP_DETAIL, LIKE, COIN, FAV, TOGGLE_SUBTITLES, TOGGLE_DANMAKU,
            TOGGLE_DEBUG_OVERLAY, TOGGLE_PERSISTENT_BOTTOM_PROGRESS,
        ).associateBy { it.type }

        /**
         * Returns the shared instance, so callers may compare presets with ==. An unknown key
         * gives null.
         */
        internal fun ofType(type: String): PresetShortcutAction? = byType[type]
    }
}

/**
 * As a data class it compares by target, so two shortcuts opening the same list have equal
 * actions.
 */
data class OpenVideoListAction(@JvmField val target: VideoListType) : ShortcutAction("open_video_list")

data class SetPlaybackSpeedAction(@JvmField val speed: Float) : ShortcutAction("set_playback_speed")

data class SetResolutionQnAction(@JvmField val qn: Int) : ShortcutAction("set_resolution_qn")

data class SetAudioIdAction(@JvmField val audioId: Int) : ShortcutAction("set_audio_id")

data class SetCodecAction(@JvmField val codec: String) : ShortcutAction("set_codec")

data class SetPlaybackModeAction(@JvmField val mode: String) : ShortcutAction("set_playback_mode")

data class SetSubtitleLangAction(@JvmField val lang: String) : ShortcutAction("set_subtitle_lang")

data class SetSubtitleTextSizeAction(@JvmField val textSizeSp: Float) : ShortcutAction("set_subtitle_text_size")

data class SetDanmakuOpacityAction(@JvmField val opacity: Float) : ShortcutAction("set_danmaku_opacity")

data class SetDanmakuTextSizeAction(@JvmField val textSizeSp: Float) : ShortcutAction("set_danmaku_text_size")

data class SetDanmakuSpeedAction(@JvmField val speedLevel: Int) : ShortcutAction("set_danmaku_speed")

data class SetDanmakuAreaAction(@JvmField val area: Float) : ShortcutAction("set_danmaku_area")

/** Stored form of a shortcut: {"keyCode":..,"trigger":"SHORT_PRESS"|"LONG_PRESS","type":..,"value":..}. */
internal fun PlayerCustomShortcut.toJson(): JSONObject {
    /**
     * The trigger is stored by enum name, and the reader matches that name against
     * VideoSource.values().
     */
    val json = JSONObject().put("keyCode", keyCode).put("trigger", trigger.name).put("type", action.type)
    /**
     * The when is exhaustive over the sealed class, so a new subclass will not compile until it
     * gets a branch here. Floats are widened to Double so that JSONObject writes a plain number,
     * which is read back with getDouble().toFloat(); for example, speed 1.25f is stored as 1.25.
     */
    val value: Any? = when (action) {
        is PresetShortcutAction -> null
        is OpenVideoListAction -> action.target.name
        is SetPlaybackSpeedAction -> action.speed.toDouble()
        is SetResolutionQnAction -> action.qn
        is SetAudioIdAction -> action.audioId
        is SetCodecAction -> action.codec
        is SetPlaybackModeAction -> action.mode
        is SetSubtitleLangAction -> action.lang
        is SetSubtitleTextSizeAction -> action.textSizeSp.toDouble()
        is SetDanmakuOpacityAction -> action.opacity.toDouble()
        is SetDanmakuTextSizeAction -> action.textSizeSp.toDouble()
        is SetDanmakuSpeedAction -> action.speedLevel
        is SetDanmakuAreaAction -> action.area.toDouble()
    }
    /**
     * Presets get no "value" key at all.
     */
    if (value != null) json.put("value", value)
    return json
}

/** Reads one stored shortcut; an entry with an unknown trigger, type or value gives null. */
internal fun playerCustomShortcutFromJson(json: JSONObject): PlayerCustomShortcut? {
    // A missing keyCode reads as 0 and is rejected below, like any code that is not positive.
    val keyCode = json.optInt("keyCode", 0)
    // optString gives an empty string when the key is absent, and an empty string matches no
    // trigger name.
    val trigger = VideoSource.values().firstOrNull { it.name == json.optString("trigger") }
    if (keyCode <= 0 || trigger == null) return null
    val type = json.optString("type")
    // The preset lookup comes first, so a preset entry needs no "value". Each return inside run
    // leaves the whole function, not just the block.
    val action: ShortcutAction = PresetShortcutAction.ofType(type) ?: run {
        // A non-preset entry without a value is dropped, not given a default. A value that getInt
        // or getDouble cannot turn into a number makes them throw JSONException to the caller.
        if (!json.has("value")) return null
        when (type) {
            "open_video_list" -> OpenVideoListAction(
                VideoListType.values().firstOrNull { it.name == json.optString("value") } ?: return null
            )
            "set_playback_speed" -> SetPlaybackSpeedAction(json.getDouble("value").toFloat())
            "set_resolution_qn" -> SetResolutionQnAction(json.getInt("value"))
            "set_audio_id" -> SetAudioIdAction(json.getInt("value"))
            "set_codec" -> SetCodecAction(json.getString("value"))
            "set_playback_mode" -> SetPlaybackModeAction(json.getString("value"))
            "set_subtitle_lang" -> SetSubtitleLangAction(json.getString("value"))
            "set_subtitle_text_size" -> SetSubtitleTextSizeAction(json.getDouble("value").toFloat())
            "set_danmaku_opacity" -> SetDanmakuOpacityAction(json.getDouble("value").toFloat())
            "set_danmaku_text_size" -> SetDanmakuTextSizeAction(json.getDouble("value").toFloat())
            "set_danmaku_speed" -> SetDanmakuSpeedAction(json.getInt("value"))
            "set_danmaku_area" -> SetDanmakuAreaAction(json.getDouble("value").toFloat())
            else -> return null
        }
    }
    return PlayerCustomShortcut(keyCode, trigger, action)
}
