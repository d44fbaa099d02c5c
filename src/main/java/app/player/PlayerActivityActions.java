/*
 * Builds and caches the player screen's session settings and applies two of them to views.
 * currentSessionSettings fills activity.sessionSettings on its first call, either from the JSON an
 * engine switch put in the intent or from stored preferences. Every later call returns that cached
 * object. refreshDebugOverlay and refreshBottomProgress read the settings each time they run.
 */
package app.player;

import android.view.View;


import app.ijkplayer.PlayerController;
import app.ijkplayer.PlayerKind;
import app.keys.AppSession;
import app.settings.AppSettings;

import blbl.cat3399.feature.player.PlayerActivity;

import chat.ui.DanmakuSessionSettings;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;

/** Player screen actions on the screen's session settings: the session itself, the debug overlay and the bottom progress bar. */
public final class PlayerActivityActions {
    private PlayerActivityActions() {
    }

    /** The settings the player screen runs with: at first use the session an engine switch handed over, else the stored player settings. */
    public static PlayerSessionSettings currentSessionSettings(PlayerActivity activity) {
        if (activity.sessionSettings == null) {
            // An engine switch hands the session over to the screen it reopens.
            String handedOver = activity.getIntent().getStringExtra("engine_switch_session_json");
            PlayerSessionSettings stored = storedSessionSettings(activity);
            // The stored settings are built in both cases and are passed along with the JSON to
            // sessionFromJson.
            activity.sessionSettings = handedOver != null ? PlayerSettingsHostKt.sessionFromJson(handedOver, stored) : stored;
        }
        return activity.sessionSettings;
    }

    private static PlayerSessionSettings storedSessionSettings(PlayerActivity activity) {
        AppSettings settings = AppSession.requirePrefs();
        // Each preference falls back to a fixed default when absent: speed 1.0, codec "AVC",
        // quality 80 and audio 30280.
        float speed = settings.prefs.getFloat("player_speed", 1.0f);
        String codec = settings.prefs.getString("player_codec", "AVC");
        int qn = settings.prefs.getInt("player_preferred_qn", 80);
        int audioId = settings.prefs.getInt("player_audio_id", 30280);
        Level balance = Level.Companion.fromKey(settings.getAudioBalance());
        // When fromKey gives null, the balance falls back to Off.
        if (balance == null) {
            balance = Level.Off;
        }
        DanmakuSessionSettings danmaku = new DanmakuSessionSettings(settings.getDanmakuEnabled(), settings.getDanmakuOpacity(),
                settings.prefs.getFloat("danmaku_text_size_sp", 18.0f), TextStyleOption.fromKey(settings.getDanmakuTextStyle()),
                settings.getDanmakuStrokeWidth(), settings.prefs.getInt("danmaku_speed", 4), settings.getDanmakuArea(),
                LaneDensity.fromKey(settings.getDanmakuLaneDensity()));
        // The running engine, which a switch for this video only may have set apart from the setting.
        PlayerKind engine = activity.player != null ? activity.player.getKind()
                : "ijkplayer".equals(settings.getPlayerEngine()) ? PlayerKind.IjkPlayer : PlayerKind.ExoPlayer;
        // The one stored audio id fills three fields, and the one stored quality fills three more;
        // the subtitle values use their stored defaults.
        return new PlayerSessionSettings(speed, codec, true, audioId, audioId, audioId, qn, qn, qn, null,
                settings.prefs.getBoolean("subtitle_enabled_default", false), null,
                settings.prefs.getFloat("subtitle_text_size_sp", 26.0f), settings.prefs.getFloat("subtitle_bottom_padding_fraction", 0.0f),
                settings.prefs.getFloat("subtitle_background_opacity", 0.0f), balance,
                settings.prefs.getBoolean("player_persistent_bottom_progress", false), danmaku,
                settings.prefs.getBoolean("player_debug_enabled", false), engine);
    }

    /** Shows the diagnostics overlay with the stream's figures while the session's debug setting is on, hides it otherwise. */
    public static void refreshDebugOverlay(PlayerActivity activity) {
        boolean debug = currentSessionSettings(activity).debugEnabled;
        activity.binding.overlayText01.setVisibility(debug ? View.VISIBLE : View.GONE);
        if (debug) {
            PlayerSettingsHostKt.startStatsOverlay(activity);
        } else if (activity.statsJob != null) {
            activity.statsJob.cancel(null);
            activity.statsJob = null;
        }
    }

    /** Shows the thin progress bar at the bottom while its setting is on, at the position played. */
    public static void refreshBottomProgress(PlayerActivity activity) {
        boolean shown = currentSessionSettings(activity).persistentBottomProgressEnabled;
        PlayerController player = activity.player;
        activity.binding.miniProgressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown && player != null) {
            // Clamping the duration to 1 avoids dividing by zero before the duration is known.
            long duration = Math.max(player.getDuration(), 1L);
            // Progress is per mille of the duration: position 30000 of 120000 gives 250. The
            // product is computed as a long before the cast.
            activity.binding.miniProgressBar.setProgress((int) (player.getCurrentPosition() * 1000L / duration));
        }
    }
}
