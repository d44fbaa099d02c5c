/*
 * Every read goes straight to the SharedPreferences file named by PREFS_NAME with no cached copy,
 * so a value written through prefs elsewhere shows on the next read. Writes use apply(), which
 * updates the in-memory map at once and writes to disk in the background. Setters clamp or
 * normalise by the same rules as their getters. JSON-backed values fall back to an empty or
 * disabled value when the stored text will not parse. The companion holds the keys, the option
 * lists offered to other screens and the set of keys a backup treats apart.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Typed view over the app's SharedPreferences. Each getter reads its key with the default the
 * callers expect and brings an out-of-range or unknown stored value back into range, so a value
 * imported from a backup or written by an older build never reaches the UI as is.
 */
class AppSettings(context: Context) {
    /**
     * Exposed as a plain field for Java callers; a value written through it directly skips the
     * setters' clamping, so only the getters' own range checks keep such a value in range.
     */
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // ---- Layout

    /** UI and font scale, 0.7..1.4. */
    fun uiScale(): Float = encodeScaleFactor(prefs.getFloat(KEY_UI_SCALE, defaultScaleFactor()))

    /**
     * 1.0 is both the unset default of uiScale and already inside encodeScaleFactor's range, so it
     * passes through unchanged.
     */
    fun defaultScaleFactor(): Float = 1.0f

    /** Cards per row in video grids, 1..6. */
    val gridColumns: Int
        get() = prefs.getInt(KEY_GRID_SPAN, 4).let { if (it > 0) it.coerceIn(1, 6) else 4 }

    /** Cards per row in anime and film grids, 1..6. */
    fun pgcGridSpan(): Int = prefs.getInt(KEY_PGC_GRID_SPAN, 6).let { if (it > 0) it.coerceIn(1, 6) else 6 }

    /**
     * What back does inside a tabbed page: "A" focuses the selected tab, "B" goes to the first tab
     * before leaving, "C" leaves at once. Anything else reads as "A".
     */
    val backBehavior: String
        get() = when (val scheme = prefs.getString(KEY_BACK_FOCUS_SCHEME, null)?.trim()) {
            "A", "B", "C" -> scheme
            else -> "A"
        }

    /** Focusing a tab (or a sort tab) also selects it. */
    val isTabFocusEnabled: Boolean
        get() = prefs.getBoolean(KEY_TAB_FOCUS, true)

    /** After start-up, the first focus move into the content area lands on the content. */
    fun autoFocusContent(): Boolean = prefs.getBoolean(KEY_AUTO_FOCUS_CONTENT, false)

    /** Clicking a video card opens its detail page instead of playing it. */
    fun shouldOpenDetailFirst(): Boolean = prefs.getBoolean(KEY_OPEN_DETAIL_FIRST, false)

    val isAvoidCutout: Boolean
        get() = prefs.getBoolean(KEY_AVOID_CUTOUT, true)

    /**
     * The getter hands the stored text to readCustomPageConfig, so what comes back follows that
     * parser's rules rather than the stored flag. The setter writes enabled and every tab in list
     * order and replaces the whole stored object.
     */
    var customPageConfig: CustomPageConfig
        get() = readCustomPageConfig(prefs.getString(KEY_CUSTOM_PAGE, null))
        set(config) {
            val tabs = JSONArray()
            for (tab in config.tabs) {
                // source is written untrimmed; the reader trims it and drops the tab if it is
                // blank, so a blank source set here is gone on the next read.
                val json = JSONObject().put("source", tab.source)
                // Leaving the key out for a null keyword is what makes readCustomPageConfig's
                // has("keyword") check give null back.
                if (tab.keyword != null) json.put("keyword", tab.keyword)
                tabs.put(json)
            }
            putString(KEY_CUSTOM_PAGE, JSONObject().put("enabled", config.enabled).put("tabs", tabs).toString())
        }

    // ---- App state

    val isDisclaimerAccepted: Boolean
        get() = prefs.getBoolean(KEY_DISCLAIMER_ACCEPTED, false)

    /** The update version the user chose to skip, or null. */
    val skippedVersion: String?
        get() = prefs.getString(KEY_IGNORED_UPDATE, null)

    /** DNS lookups keep only IPv4 addresses. */
    val isIpv4Only: Boolean
        get() = prefs.getBoolean(KEY_IPV4_ONLY, false)

    /** "web" or "app": which API the play URLs and feeds come from. */
    fun apiSource(): String =
        if (prefs.getString(KEY_API_SOURCE, null)?.trim()?.lowercase() == "app") "app" else "web"

    /**
     * Base URL that API requests go to, such as http://127.0.0.1:8080 for the stand-in server in
     * runs and tests. ApiClient puts request paths on it and moves every host the code names onto
     * it, keeping the path. Blank (the default) leaves absolute URLs as the code names them.
     */
    var apiBaseUrl: String
        get() = prefs.getString(KEY_API_BASE_URL, null)?.trim().orEmpty()
        set(url) = putString(KEY_API_BASE_URL, url.trim())

    /** A random id made on first use and kept, used to name uploaded logs. */
    fun deviceId(): String {
        // A stored blank id counts as missing, so a new id is made and overwrites it.
        prefs.getString(KEY_DEVICE_ID, null)?.takeIf { it.isNotBlank() }?.let { return it }
        val id = UUID.randomUUID().toString()
        // Saved with apply(), so later calls in the same process already find it in the
        // preferences' memory and return the same id.
        putString(KEY_DEVICE_ID, id)
        return id
    }

    /**
     * A null voucher clears the stored one, because putString with null removes the key.
     */
    fun setVoucher(voucher: String?) = putString(KEY_VOUCHER, voucher)

    /** When the voucher was saved, in ms; -1 when there is none. */
    fun setVoucherTime(timeMs: Long) {
        // Written as given with no range check, so the -1 marker passes through unchanged.
        prefs.edit().putLong(KEY_VOUCHER_TIME, timeMs).apply()
    }

    fun setGaiaVtoken(token: String?) = putString(KEY_GAIA_VTOKEN, token)

    /** The stored app-platform sign-in, or null when none is stored (or it is incomplete). */
    fun session(): AppAuthSession? =
        prefs.getString(KEY_APP_AUTH_SESSION, null)?.let { runCatching { PrefsJson.parseToken(JSONObject(it)) }.getOrNull() }

    /** Expiry of the stored risk-control token, in ms; -1 when there is none. */
    fun setGaiaTokenExpiry(expiresAtMs: Long) {
        prefs.edit().putLong(KEY_GAIA_VTOKEN_EXPIRY, expiresAtMs).apply()
    }

    /** Server of the segment-skip service, an http(s) URL. */
    fun setSkipServer(url: String) = putString(KEY_SKIP_SERVER, url.trim())

    /** Ordered string lists (visible tabs, search history) stored as a JSON array. */
    fun getStringList(key: String): List<String> {
        // A missing key gives an empty list without any JSON parsing.
        val raw = prefs.getString(key, null) ?: return emptyList()
        // Text that is not a JSON array, or any JSONException from getString, yields an empty list
        // rather than a partial one.
        return try {
            val array = JSONArray(raw)
            (0 until array.length()).map { array.getString(it) }
        } catch (e: JSONException) {
            emptyList()
        }
    }

    /**
     * Written in list order; duplicates and empty strings are kept as given.
     */
    fun putStringList(key: String, list: List<String>) = putString(key, JSONArray(list).toString())

    // ---- Player

    /** "exoplayer" or "ijkplayer". */
    var playerEngine: String
        get() = if (prefs.getString(KEY_PLAYER_ENGINE, null)?.trim() == "ijkplayer") "ijkplayer" else "exoplayer"
        set(engine) = putString(KEY_PLAYER_ENGINE, if (engine.trim() == "ijkplayer") "ijkplayer" else "exoplayer")

    /** Audio balance level code: off, low, medium or high. */
    var audioBalance: String
        get() = prefs.getString(KEY_AUDIO_BALANCE, null) ?: "off"
        set(level) = putString(KEY_AUDIO_BALANCE, level)

    /** Size of the thumbnail preview while seeking: small, medium, large, or off. */
    val seekPreviewMode: String
        get() = when (val size = prefs.getString(KEY_VIDEOSHOT_PREVIEW_SIZE, null)?.trim()) {
            "small", "medium", "large", "off" -> size
            else -> "medium"
        }

    /** Playback end action (a PlaybackEndAction code) for ordinary videos. */
    val defaultPlaybackMode: String
        get() = PlaybackEndAction.normalizeAction(prefs.getString(KEY_PLAYBACK_MODE, "none"))

    /** Playback end action for portrait videos. */
    val portraitPlaybackMode: String
        get() = PlaybackEndAction.normalizeAction(prefs.getString(KEY_PLAYBACK_MODE_PORTRAIT, "none"))

    /** Playback end action when playing from a playlist. */
    val playlistPlaybackMode: String
        get() = PlaybackEndAction.normalizeAction(prefs.getString(KEY_PLAYBACK_MODE_PLAYLIST, "page_list"))

    /**
     * A NaN or infinite speed becomes 1.0 before clamping, because coerceIn returns NaN unchanged.
     * So 5.0 stores 3.0 and 0.1 stores 0.25.
     */
    fun setPlaybackSpeed(speed: Float) {
        prefs.edit().putFloat(KEY_PLAYER_SPEED, finiteOr(speed, 1.0f).coerceIn(0.25f, 3.0f)).apply()
    }

    /**
     * A stored NaN or infinity reads as 1.0, and any other value is clamped, so a stored 1.5 reads
     * back as 1.0.
     */
    fun playerVolume(): Float = finiteOr(prefs.getFloat(KEY_PLAYER_VOLUME, 1.0f), 1.0f).coerceIn(0.0f, 1.0f)

    fun setPlayerVolume(volume: Float) {
        prefs.edit().putFloat(KEY_PLAYER_VOLUME, finiteOr(volume, 1.0f).coerceIn(0.0f, 1.0f)).apply()
    }

    /** Preferred video codec: AVC, HEVC or AV1. */
    fun setPreferredCodec(codec: String) = putString(KEY_CODEC, codec.trim())

    /** Short seek step from a label such as "10" or "10秒"; a step not offered becomes 10. */
    fun setSeekStep(label: String) {
        // Every non-digit is dropped first, so "10秒" gives 10 and "1a5" gives 15. A label with no
        // digits, or with too many to fit an Int, gives null.
        val seconds = label.filter { it.isDigit() }.toIntOrNull()
        // The in check is false for null, so !! is reached only for an offered step; "20" or ""
        // stores 10.
        prefs.edit().putInt(KEY_SHORT_SEEK_STEP, if (seconds in shortSeekSteps) seconds!! else 10).apply()
    }

    fun setSubtitleTextSizeSp(textSizeSp: Float) {
        // A non-finite size becomes 26 sp and any other size is clamped to 10..60, so 80 stores
        // 60.
        prefs.edit().putFloat(KEY_SUBTITLE_TEXT_SIZE, finiteOr(textSizeSp, 26.0f).coerceIn(10.0f, 60.0f)).apply()
    }

    fun setSubtitleBackgroundOpacity(opacity: Float) {
        // A non-finite opacity becomes 0 before it is clamped to 0..1.
        prefs.edit().putFloat(KEY_SUBTITLE_BACKGROUND_OPACITY, finiteOr(opacity, 0.0f).coerceIn(0.0f, 1.0f)).apply()
    }

    /** Gap under the subtitles as a fraction of the player height, 0..0.5. */
    fun setSubtitleBottomPaddingFraction(fraction: Float) {
        prefs.edit().putFloat(KEY_SUBTITLE_BOTTOM_PADDING, finiteOr(fraction, 0.0f).coerceIn(0.0f, 0.5f)).apply()
    }

    /** Custom player shortcuts, stored as a JSON array; unreadable entries are skipped. */
    var playerCustomShortcuts: List<PlayerCustomShortcut>
        get() {
            val raw = prefs.getString(KEY_CUSTOM_SHORTCUTS, null) ?: return emptyList()
            // There are two levels of failure. Text that is not a JSON array empties the whole
            // list. An entry that is not an object, where optJSONObject gives null, or that
            // playerCustomShortcutFromJson rejects with JSONException, is dropped alone, and the
            // rest keep their order.
            return try {
                val array = JSONArray(raw)
                (0 until array.length()).mapNotNull { i ->
                    array.optJSONObject(i)?.let {
                        try {
                            // Only JSONException is caught here; any other exception from the
                            // parse reaches the caller.
                            playerCustomShortcutFromJson(it)
                        } catch (e: JSONException) {
                            null
                        }
                    }
                }
            } catch (e: JSONException) {
                emptyList()
            }
        }
        set(shortcuts) {
            val array = JSONArray()
            for (shortcut in shortcuts) {
                // Shortcuts with a key code of 0 or less are dropped on write, so they never come
                // back on read.
                if (shortcut.keyCode > 0) array.put(shortcut.toJson())
            }
            putString(KEY_CUSTOM_SHORTCUTS, array.toString())
        }

    // ---- Danmaku

    val danmakuEnabled: Boolean
        get() = prefs.getBoolean(KEY_DANMAKU_ENABLED, true)

    /** 0.05..1. */
    val danmakuOpacity: Float
        get() = finiteOr(prefs.getFloat(KEY_DANMAKU_OPACITY, 1.0f), 1.0f).coerceIn(0.05f, 1.0f)

    /** Text style code, such as "bold". */
    var danmakuTextStyle: String
        get() = prefs.getString(KEY_DANMAKU_TEXT_STYLE, null) ?: "bold"
        set(style) = putString(KEY_DANMAKU_TEXT_STYLE, style)

    /** Outline width in px, 0..6. */
    var danmakuStrokeWidth: Int
        get() = prefs.getInt(KEY_DANMAKU_STROKE_WIDTH, 4).coerceIn(0, 6)
        set(width) {
            // Clamped on write as well as on read, so 9 stores 6 and -1 stores 0.
            prefs.edit().putInt(KEY_DANMAKU_STROKE_WIDTH, width.coerceIn(0, 6)).apply()
        }

    /** Share of the screen height danmaku may use, 0.1..1. */
    var danmakuArea: Float
        get() = finiteOr(prefs.getFloat(KEY_DANMAKU_AREA, 1.0f), 1.0f).coerceIn(0.1f, 1.0f)
        set(area) {
            // The same rule as the getter: a non-finite area becomes 1.0 and is then clamped, so
            // 0.05 stores 0.1.
            prefs.edit().putFloat(KEY_DANMAKU_AREA, finiteOr(area, 1.0f).coerceIn(0.1f, 1.0f)).apply()
        }

    /** Lane density label: sparse, standard or dense. */
    var danmakuLaneDensity: String
        get() = prefs.getString(KEY_DANMAKU_LANE_DENSITY, null) ?: "standard"
        set(density) = putString(KEY_DANMAKU_LANE_DENSITY, density)

    /**
     * A null value removes the key, since Editor.putString with null behaves like remove. apply()
     * commits in the background, so the write is seen at once in memory but reaches disk later.
     */
    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * The key strings are the names stored on disk and in backups; renaming one leaves values
     * already saved under the old name unread.
     */
    companion object {
        private const val PREFS_NAME = "app_settings"
        private const val KEY_UI_SCALE = "ui_scale_factor"
        private const val KEY_GRID_SPAN = "grid_span"
        private const val KEY_PGC_GRID_SPAN = "pgc_grid_span"
        private const val KEY_BACK_FOCUS_SCHEME = "main_back_focus_scheme"
        private const val KEY_TAB_FOCUS = "enable_tab_focus"
        private const val KEY_AUTO_FOCUS_CONTENT = "main_auto_focus_content"
        private const val KEY_OPEN_DETAIL_FIRST = "video_card_click_open_detail"
        private const val KEY_AVOID_CUTOUT = "avoid_display_cutout"
        private const val KEY_CUSTOM_PAGE = "custom_page_config"
        private const val KEY_DISCLAIMER_ACCEPTED = "disclaimer_accepted"
        private const val KEY_IGNORED_UPDATE = "auto_update_ignored_version_name"
        private const val KEY_IPV4_ONLY = "network_ipv4_only"
        private const val KEY_API_SOURCE = "api_source"
        private const val KEY_API_BASE_URL = "api_base_url"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_VOUCHER = "v_voucher"
        private const val KEY_VOUCHER_TIME = "v_voucher_time"
        private const val KEY_GAIA_VTOKEN = "gaia_vtoken"
        private const val KEY_GAIA_VTOKEN_EXPIRY = "gaia_vtoken_expires_at_ms"
        private const val KEY_APP_AUTH_SESSION = "app_auth_session"
        private const val KEY_SKIP_SERVER = "sponsor_block_server"
        private const val KEY_SKIP_USER_ID = "sponsor_block_private_user_id"
        private const val KEY_PLAYER_ENGINE = "player_engine"
        private const val KEY_AUDIO_BALANCE = "audio_balance"
        private const val KEY_VIDEOSHOT_PREVIEW_SIZE = "player_videoshot_preview_size"
        private const val KEY_PLAYBACK_MODE = "player_playback_mode"
        private const val KEY_PLAYBACK_MODE_PORTRAIT = "player_playback_mode_portrait"
        private const val KEY_PLAYBACK_MODE_PLAYLIST = "player_playback_mode_playlist"
        private const val KEY_PLAYER_SPEED = "player_speed"
        private const val KEY_PLAYER_VOLUME = "player_volume"
        private const val KEY_CODEC = "player_codec"
        private const val KEY_SHORT_SEEK_STEP = "player_short_seek_step_seconds"
        private const val KEY_SUBTITLE_TEXT_SIZE = "subtitle_text_size_sp"
        private const val KEY_SUBTITLE_BACKGROUND_OPACITY = "subtitle_background_opacity"
        private const val KEY_SUBTITLE_BOTTOM_PADDING = "subtitle_bottom_padding_fraction"
        private const val KEY_CUSTOM_SHORTCUTS = "player_custom_shortcuts"
        private const val KEY_DANMAKU_ENABLED = "danmaku_enabled"
        private const val KEY_DANMAKU_OPACITY = "danmaku_opacity"
        private const val KEY_DANMAKU_TEXT_STYLE = "danmaku_text_style"
        private const val KEY_DANMAKU_STROKE_WIDTH = "danmaku_stroke_width"
        private const val KEY_DANMAKU_AREA = "danmaku_area"
        private const val KEY_DANMAKU_LANE_DENSITY = "danmaku_lane_density"

        /** Opacity presets that LayoutUtils.normalizePresetAlpha snaps to: 0.1, 0.2, ... 1.0. */
        @JvmField
        val alphaPresets: List<Float> = (1..10).map { it / 10.0f }

        /** Danmaku area choices, as fractions of the screen height. */
        @JvmField
        val percentValues: ArrayList<Float> = arrayListOf(0.25f, 0.5f, 0.75f, 1.0f)

        /** Short seek steps on offer, in seconds. */
        @JvmField
        val shortSeekSteps: List<Int> = listOf(5, 10, 15, 30, 60)

        /**
         * Credentials and per-device values. A config-only backup leaves them out, and only an
         * import with credentials writes them.
         */
        @JvmField
        val protectedKeys: Set<String> = setOf(
            KEY_VOUCHER, KEY_VOUCHER_TIME, KEY_GAIA_VTOKEN, KEY_GAIA_VTOKEN_EXPIRY, KEY_DEVICE_ID, KEY_SKIP_USER_ID,
            KEY_APP_AUTH_SESSION,
        )

        /**
         * The stored form of a UI scale: clamped to 0.7..1.4 and rounded to two decimals; a NaN,
         * infinite or non-positive scale becomes 1.0. For example 2.0 gives 1.4 and 1.234 gives 1.23.
         */
        @JvmStatic
        fun encodeScaleFactor(scale: Float): Float {
            // NaN, infinities, zero and negatives become 1.0 first. Without this, coerceIn would
            // let NaN through and would lift a negative scale up to 0.7.
            val safe = if (scale.isFinite() && scale > 0.0f) scale else 1.0f
            // Scaled by 100, rounded by roundToInt, then divided: 1.236 becomes 123.6, then 124,
            // then 1.24.
            return (safe.coerceIn(0.7f, 1.4f) * 100.0f).roundToInt() / 100.0f
        }

        /** Seconds for the hold-to-scrub steps, 1..600. */
        @JvmStatic
        fun normalizeSeconds(seconds: Int): Int = seconds.coerceIn(1, 600)

        /**
         * Used before each coerceIn in this class because coerceIn returns NaN unchanged.
         */
        private fun finiteOr(value: Float, fallback: Float): Float = if (value.isFinite()) value else fallback

        private fun readCustomPageConfig(raw: String?): CustomPageConfig {
            // No stored config means an empty, disabled page.
            if (raw == null) return CustomPageConfig(false, emptyList())
            return try {
                val json = JSONObject(raw)
                // A missing or non-array "tabs" is read as no tabs.
                val array = json.optJSONArray("tabs") ?: JSONArray()
                val tabs = (0 until array.length()).mapNotNull { i ->
                    val tab = array.optJSONObject(i) ?: return@mapNotNull null
                    // optString gives "" for a missing source, and a whitespace-only source trims
                    // to "", so both tabs are dropped by the isEmpty check below.
                    val source = tab.optString("source").trim()
                    // A keyword that is present is kept as stored, without trimming; an absent one
                    // gives null.
                    val keyword = if (tab.has("keyword")) tab.getString("keyword") else null
                    if (source.isEmpty()) null else CustomPageTabConfig(source, keyword)
                }
                // enabled is recomputed, not read: the stored "enabled" value is ignored, and the
                // page counts as enabled exactly when at least one tab survived. So saving
                // enabled=false with tabs reads back as enabled, and enabled=true with no tabs
                // reads back as disabled.
                CustomPageConfig(tabs.isNotEmpty(), tabs)
            } catch (e: JSONException) {
                // Any JSONException, such as text that is not a JSON object, discards the whole
                // config and gives the empty, disabled one.
                CustomPageConfig(false, emptyList())
            }
        }
    }
}
