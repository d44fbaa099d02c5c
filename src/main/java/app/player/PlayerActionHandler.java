/*
 * Handles two kinds of three-argument player-screen callbacks, chosen by the kind given at
 * construction, and each returns Unit. Kind 0 applies a timeline marker drag to the activity's
 * markerDragState, either leaving the marker in place in delete mode or moving it, and then
 * notifies PlayerViewHelper. Any other kind runs a shortcut action for a key press: it fetches the
 * activity's PlayerMemory from MemoryRegistry, applies the action through PlayerUiHelper and may
 * show a toast. Value-setting shortcuts toggle: repeating one whose value is already in effect
 * restores the value remembered for that key and trigger.
 */
package app.player;

import app.format.TextFormat;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.PlayerController;
import app.util2.LayoutUtils;
import app.ranges.CoroutineUtils;
import app.settings.AppSettings;
import app.settings.OpenVideoListAction;
import app.settings.PlaybackEndAction;
import app.settings.PresetShortcutAction;
import app.settings.SetAudioIdAction;
import app.settings.SetCodecAction;
import app.settings.SetDanmakuAreaAction;
import app.settings.SetDanmakuOpacityAction;
import app.settings.SetDanmakuSpeedAction;
import app.settings.SetDanmakuTextSizeAction;
import app.settings.SetPlaybackModeAction;
import app.settings.SetPlaybackSpeedAction;
import app.settings.SetResolutionQnAction;
import app.settings.SetSubtitleLangAction;
import app.settings.SetSubtitleTextSizeAction;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import app.settings2.OptionLabels;
import app.subtitle.SubtitleTrack;
import app.text.LogFormat;

import blbl.cat3399.feature.player.PlayerActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PlayerActionHandler extends Lambda implements Function3 {
    public final int kind;
    public final PlayerActivity activity;
    public PlayerActionHandler(PlayerActivity playerActivity, int kind) {
        super(3);
        this.kind = kind;
        this.activity = playerActivity;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        String message;
        SubtitleTrack subtitleTrack = null;
        // Arguments are cast without checks, so callers must pass what the chosen kind expects:
        // kind 0 takes (SegmentEntry, Number, Boolean), and any other kind takes (Number,
        // VideoSource, ShortcutAction).
        switch (this.kind) {
            case 0:
                SegmentEntry segmentEntry = (SegmentEntry) p1;
                long timeMs = ((Number) p2).longValue();
                boolean finished = ((Boolean) p3).booleanValue();
                PlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(segmentEntry, "marker");
                // While drag handling is suppressed, the event is dropped and nothing in
                // markerDragState changes.
                if (!playerActivity.markerDragState.suppressed) {
                    long durationMs = PlayerViewHelper.getDurationMs(playerActivity);
                    // A non-positive duration leaves no timeline to place a marker on, so the drag
                    // is ignored and onMarkerDragged is not called.
                    if (durationMs > 0) {
                        // The dragged marker becomes the current one before the mode is examined,
                        // in both delete and move handling.
                        playerActivity.markerDragState.markerId = segmentEntry.id;
                        // In DELETE mode the marker is not moved. The resume time comes from the
                        // stored marker with that id, or from the time carried by the event if the
                        // id is no longer in the list.
                        if (playerActivity.markerDragState.mode == DragMode.DELETE) {
                            SegmentEntry existing = playerActivity.markerDragState.markers.findById(playerActivity.markerDragState.markerId);
                            playerActivity.markerDragState.resumeTime = existing != null ? existing.time : segmentEntry.time;
                        } else {
                            // Any mode other than DELETE switches to MOVE and records the marker
                            // id as the move target before its time is adjusted.
                            playerActivity.markerDragState.mode = DragMode.MOVE;
                            playerActivity.markerDragState.moveTarget = Long.valueOf(playerActivity.markerDragState.markerId);
                            playerActivity.markerDragState.markers.adjustMarkerTime(segmentEntry.id, timeMs, durationMs);
                            // Reading the marker back makes the resume time follow whatever
                            // adjustMarkerTime stored. If the marker is gone, the raw drag time is
                            // clamped instead: with duration 120000, timeMs 130000 gives 120000
                            // and -500 gives 0.
                            SegmentEntry moved = playerActivity.markerDragState.markers.findById(playerActivity.markerDragState.markerId);
                            playerActivity.markerDragState.resumeTime = moved != null ? moved.time : CoroutineUtils.clampLong(timeMs, 0L, durationMs);
                            // A finished drag returns to MARK and clears the move target, so the
                            // next drag starts a fresh move; unfinished drags stay in MOVE.
                            if (finished) {
                                playerActivity.markerDragState.mode = DragMode.MARK;
                                playerActivity.markerDragState.moveTarget = null;
                            }
                        }
                        // Runs after both the delete and the move paths, passing along whether the
                        // gesture ended.
                        PlayerViewHelper.onMarkerDragged(playerActivity, finished);
                    }
                }
                return Unit.INSTANCE;
            default:
                int keyCode = ((Number) p1).intValue();
                VideoSource trigger = (VideoSource) p2;
                ShortcutAction shortcutAction = (ShortcutAction) p3;
                Intrinsics.checkNotNullParameter(trigger, "trigger");
                Intrinsics.checkNotNullParameter(shortcutAction, "action");
                PlayerActivity shortcutActivity = this.activity;
                // Every shortcut counts as user interaction, even one that later changes nothing.
                PlayerUiHelper.noteUserInteraction(shortcutActivity);
                // long presses remember their previous values apart from short presses
                int memoryKey = trigger == VideoSource.SHORT_PRESS ? keyCode : keyCode ^ Integer.MIN_VALUE;
                // One PlayerMemory per activity is created on first use; the WeakHashMap lets the
                // entry go once the activity is no longer strongly referenced.
                WeakHashMap weakHashMap = MemoryRegistry.memories;
                Object memory = weakHashMap.get(shortcutActivity);
                if (memory == null) {
                    memory = new PlayerMemory();
                    weakHashMap.put(shortcutActivity, memory);
                }
                // when the requested value is already active, the value remembered before it is restored
                PlayerMemory playerMemory = (PlayerMemory) memory;
                // Each branch either returns at once, leaving any feedback to the helper it
                // called, or sets message, which is shown once at the end.
                if (shortcutAction instanceof OpenVideoListAction) {
                    // A false result means no list was opened, so a "none" message is toasted
                    // instead.
                    if (PlayerUiHelper.openVideoList(shortcutActivity, ((OpenVideoListAction) shortcutAction).target)) {
                        return Unit.INSTANCE;
                    } else {
                        message = "视频列表：暂无";
                    }
                } else if (shortcutAction.equals(PresetShortcutAction.OPEN_COMMENTS)) {
                    PlayerUiHelper.openComments(shortcutActivity);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.OPEN_SETTINGS)) {
                    PlayerUiHelper.openSettings(shortcutActivity, false);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.SHOW_OSD)) {
                    PlayerUiHelper.showOsd(shortcutActivity, true);
                    PlayerUiHelper.scheduleOsdHide(shortcutActivity);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_PLAY_PAUSE)) {
                    shortcutActivity.togglePlayPause(false, true);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.PLAY_PREVIOUS)) {
                    PlayerUiHelper.playPrevious(shortcutActivity);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.PLAY_NEXT)) {
                    PlayerUiHelper.playNext(shortcutActivity, true);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.OPEN_VIDEO_DETAIL)) {
                    shortcutActivity.openVideoDetail();
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.OPEN_UP_DETAIL)) {
                    shortcutActivity.getUpDetailController().show();
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.LIKE)) {
                    PlayerUiHelper.like(shortcutActivity, false);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.COIN)) {
                    PlayerUiHelper.coin(shortcutActivity, false);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.FAV)) {
                    PlayerUiHelper.favorite(shortcutActivity, false);
                    return Unit.INSTANCE;
                } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_SUBTITLES)) {
                    // Subtitle toggling needs a player that is an HttpStatsRecorder with a
                    // subtitle track. A missing player gives a not-ready toast, and a missing
                    // track gives an unsupported toast and returns.
                    PlayerController playerController = shortcutActivity.player;
                    if (playerController == null) {
                        message = "字幕：未就绪";
                    } else {
                        HttpStatsRecorder httpStatsRecorder = playerController instanceof HttpStatsRecorder ? (HttpStatsRecorder) playerController : null;
                        if (httpStatsRecorder != null) {
                            subtitleTrack = httpStatsRecorder.subtitleTrack;
                        }
                        if (subtitleTrack == null) {
                            PlayerUiHelper.showToast(shortcutActivity, "字幕：当前内核不支持", false, 900L);
                            return Unit.INSTANCE;
                        } else if (!shortcutActivity.getSubtitlesLoaded()) {
                            shortcutActivity.toggleSubtitles(subtitleTrack);
                            return Unit.INSTANCE;
                        } else if (!shortcutActivity.getHasSubtitles()) {
                            message = "字幕：暂无";
                        } else {
                            shortcutActivity.toggleSubtitles(subtitleTrack);
                            // The on/off text is read from playback state after the toggle, so it
                            // reports the resulting state.
                            message = "字幕：".concat(shortcutActivity.getPlaybackState().subtitlesEnabled ? "开" : "关");
                        }
                    }
                } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_DANMAKU)) {
                    // The new state is the inverse of the current one, and the message reads the
                    // state again afterwards.
                    shortcutActivity.setDanmakuEnabled(!shortcutActivity.getPlaybackState().danmaku.enabled);
                    message = "弹幕：".concat(shortcutActivity.getPlaybackState().danmaku.enabled ? "开" : "关");
                } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_DEBUG_OVERLAY)) {
                    PlaybackState state = shortcutActivity.getPlaybackState();
                    // toggleSetting gets the current flag plus the session, preference and
                    // activity setters for the debug overlay; the message then reads the flag
                    // back.
                    PlayerUiHelper.toggleSetting(shortcutActivity, state.debugEnabled, PlayerSettingSetter.debugSession, PlayerSettingSetter.debugPref, PlayerSettingSetter.debugActivity);
                    message = "调试信息：".concat(shortcutActivity.getPlaybackState().debugEnabled ? "开" : "关");
                } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_PERSISTENT_BOTTOM_PROGRESS)) {
                    PlaybackState state = shortcutActivity.getPlaybackState();
                    // Same pattern as the debug overlay, using the bottom-progress setters.
                    PlayerUiHelper.toggleSetting(shortcutActivity, state.bottomProgressEnabled, PlayerSettingSetter.bottomProgressSession, PlayerSettingSetter.bottomProgressPref, PlayerSettingSetter.bottomProgressActivity);
                    message = "底部进度条：".concat(shortcutActivity.getPlaybackState().bottomProgressEnabled ? "开" : "关");
                } else if (shortcutAction instanceof SetPlaybackSpeedAction) {
                    float requestedSpeed = ((SetPlaybackSpeedAction) shortcutAction).speed;
                    // Infinite or NaN speeds fall back to 1.0, and finite ones are coerced into
                    // 0.25..4.0; for example, 8.0 becomes 4.0 and 0.1 becomes 0.25.
                    Float validSpeed = !Float.isInfinite(requestedSpeed) && !Float.isNaN(requestedSpeed) ? Float.valueOf(requestedSpeed) : null;
                    float speed = validSpeed != null ? CoroutineUtils.coerceIn(validSpeed.floatValue(), 0.25f, 4.0f) : 1.0f;
                    float currentSpeed = shortcutActivity.getPlaybackState().speed;
                    HashMap speeds = playerMemory.speeds;
                    // Floats are compared through MemoryRegistry.isNear rather than ==. Example:
                    // at 1.0, a 2.0 shortcut stores 1.0 and applies 2.0. Pressing it again at 2.0
                    // finds the stored 1.0 and applies that, and a third press stores 1.0 again
                    // and goes back to 2.0. With nothing stored, the requested value is simply
                    // applied again.
                    if (MemoryRegistry.isNear(currentSpeed, speed)) {
                        Float remembered = (Float) speeds.get(Integer.valueOf(memoryKey));
                        speed = remembered != null ? remembered.floatValue() : speed;
                    } else {
                        speeds.put(Integer.valueOf(memoryKey), Float.valueOf(currentSpeed));
                    }
                    PlayerUiHelper.applyFloatSetting(shortcutActivity, CoroutineUtils.coerceIn(speed, 0.25f, 4.0f), PlayerSettingSetter.speedSession, PlayerSettingSetter.speedPref, PlayerSettingSetter.speedActivity, true);
                    // Locale.US keeps a dot as the decimal separator on every device locale, so
                    // 1.5 shows as 1.50x.
                    message = "播放速度：".concat(String.format(Locale.US, "%.2fx", Arrays.copyOf(new Object[]{Float.valueOf(speed)}, 1)));
                } else if (shortcutAction instanceof SetResolutionQnAction) {
                    Integer requestedQn = ((SetResolutionQnAction) shortcutAction).qn;
                    Integer validQn = requestedQn;
                    // A non-positive quality id leaves nothing to apply, so the shortcut ends
                    // without a change or toast.
                    if (requestedQn <= 0) {
                        validQn = null;
                    }
                    if (validQn != null) {
                        int qn = validQn.intValue();
                        int currentQn = PlayerUiHelper.currentResolutionQn(shortcutActivity);
                        HashMap qnIds = playerMemory.qnIds;
                        // Integer settings compare exactly. The remembered quality is whatever was
                        // current before, possibly non-positive, and then it is labelled as
                        // default; for example, a stored 0 restores 0 with the default label.
                        if (currentQn == qn) {
                            Integer remembered = (Integer) qnIds.get(Integer.valueOf(memoryKey));
                            if (remembered != null) {
                                qn = remembered.intValue();
                            }
                        } else {
                            qnIds.put(Integer.valueOf(memoryKey), Integer.valueOf(currentQn));
                        }
                        PlayerUiHelper.applyResolutionQn(shortcutActivity, qn);
                        message = LogFormat.concat("分辨率：", qn > 0 ? OptionLabels.resolutionLabel(qn) : "默认");
                    } else {
                        return Unit.INSTANCE;
                    }
                } else if (shortcutAction instanceof SetAudioIdAction) {
                    Integer requestedAudioId = Integer.valueOf(((SetAudioIdAction) shortcutAction).audioId);
                    Integer validAudioId = requestedAudioId;
                    if (requestedAudioId.intValue() <= 0) {
                        validAudioId = null;
                    }
                    if (validAudioId != null) {
                        int audioId = validAudioId.intValue();
                        int currentAudioId = PlayerUiHelper.currentAudioId(shortcutActivity);
                        HashMap audioIds = playerMemory.audioIds;
                        // Same toggle-back rule as resolution, under the same memoryKey but in the
                        // separate audioIds map.
                        if (currentAudioId == audioId) {
                            Integer remembered = (Integer) audioIds.get(Integer.valueOf(memoryKey));
                            if (remembered != null) {
                                audioId = remembered.intValue();
                            }
                        } else {
                            audioIds.put(Integer.valueOf(memoryKey), Integer.valueOf(currentAudioId));
                        }
                        PlayerUiHelper.applyAudioId(shortcutActivity, audioId);
                        message = LogFormat.concat("音轨：", audioId > 0 ? OptionLabels.audioLabel(audioId) : "默认");
                    } else {
                        return Unit.INSTANCE;
                    }
                } else if (shortcutAction instanceof SetCodecAction) {
                    // The codec is trimmed first, and a blank codec ends the shortcut without a
                    // change or toast.
                    String codec = StringsKt.trim(((SetCodecAction) shortcutAction).codec).toString();
                    if (StringsKt.isBlank(codec)) {
                        return Unit.INSTANCE;
                    }
                    String currentCodec = shortcutActivity.getPlaybackState().videoCodec;
                    HashMap codecs = playerMemory.codecs;
                    // areEqual compares null-safely because the current codec may be null. A null
                    // current codec is stored as is, and a null lookup leaves the requested codec
                    // in place.
                    if (Intrinsics.areEqual(currentCodec, codec)) {
                        String remembered = (String) codecs.get(Integer.valueOf(memoryKey));
                        if (remembered != null) {
                            codec = remembered;
                        }
                    } else {
                        codecs.put(Integer.valueOf(memoryKey), currentCodec);
                    }
                    PlayerUiHelper.applyStringSetting(shortcutActivity, codec, PlayerSettingSetter.textSession, PlayerSettingSetter.textPref, PlayerSettingSetter.textActivity, true);
                    message = "视频编码：".concat(codec);
                } else if (shortcutAction instanceof SetPlaybackModeAction) {
                    // Playback mode needs a live player, which is also handed to
                    // applyPlaybackMode; without one, nothing happens and no toast appears.
                    PlayerController playerController = shortcutActivity.player;
                    if (playerController == null) {
                        return Unit.INSTANCE;
                    }
                    // The requested mode is trimmed and passed through
                    // PlaybackEndAction.normalizeAction before it is compared with the current
                    // mode.
                    String mode = PlaybackEndAction.normalizeAction(StringsKt.trim(((SetPlaybackModeAction) shortcutAction).mode).toString());
                    String currentMode = PlayerUiHelper.currentPlaybackMode(shortcutActivity);
                    HashMap modes = playerMemory.modes;
                    if (currentMode.equals(mode)) {
                        if (modes.containsKey(Integer.valueOf(memoryKey))) {
                            String remembered = (String) modes.get(Integer.valueOf(memoryKey));
                            if (remembered != null) {
                                mode = remembered;
                            }
                        }
                    } else {
                        modes.put(Integer.valueOf(memoryKey), currentMode);
                    }
                    PlayerUiHelper.applyPlaybackMode(shortcutActivity, mode, playerController);
                    // The label is built from the mode read back after applying, not from the
                    // requested one.
                    message = "播放模式：".concat(PlaybackEndAction.labelFor(PlayerUiHelper.currentPlaybackMode(shortcutActivity)));
                } else if (shortcutAction instanceof SetSubtitleLangAction) {
                    PlayerController playerController = shortcutActivity.player;
                    if (playerController == null) {
                        message = "字幕：未就绪";
                    } else {
                        HttpStatsRecorder httpStatsRecorder = playerController instanceof HttpStatsRecorder ? (HttpStatsRecorder) playerController : null;
                        if (httpStatsRecorder != null) {
                            subtitleTrack = httpStatsRecorder.subtitleTrack;
                        }
                        if (subtitleTrack == null) {
                            PlayerUiHelper.showToast(shortcutActivity, "字幕：当前内核不支持", false, 900L);
                            return Unit.INSTANCE;
                        } else {
                            String lang = StringsKt.trim(((SetSubtitleLangAction) shortcutAction).lang).toString();
                            // Blank input, or input that a4.p_2.h0 accepts against "default", is
                            // replaced by PlayerUiHelper.defaultSubtitleLang before the
                            // comparison.
                            if (a4.p_2.h0(lang, "default") || StringsKt.isBlank(lang)) {
                                lang = PlayerUiHelper.defaultSubtitleLang(shortcutActivity);
                            }
                            String currentLang = PlayerUiHelper.currentSubtitleLang(shortcutActivity);
                            HashMap langs = playerMemory.langs;
                            // Languages compare case-insensitively, so "EN" against a current "en"
                            // counts as already active and triggers the toggle-back.
                            if (currentLang.equalsIgnoreCase(lang)) {
                                if (langs.containsKey(Integer.valueOf(memoryKey))) {
                                    String remembered = (String) langs.get(Integer.valueOf(memoryKey));
                                    if (remembered != null) {
                                        lang = remembered;
                                    }
                                }
                            } else {
                                langs.put(Integer.valueOf(memoryKey), currentLang);
                            }
                            PlayerUiHelper.applySubtitleLang(shortcutActivity, lang, subtitleTrack);
                            // The toast label comes from the language in effect after applying.
                            String label = StringsKt.trim(PlayerUiHelper.currentSubtitleLang(shortcutActivity)).toString();
                            if (label == null) {
                                label = "";
                            }
                            // Known codes get display names and other codes are shown unchanged,
                            // while blank or "default" shows the follow-global label. The switch
                            // is case-sensitive, so "EN" is shown raw.
                            if (!StringsKt.isBlank(label) && !label.equalsIgnoreCase("default")) {
                                switch (label) {
                                    case "zh-Hans":
                                        label = "中文(简体)";
                                        break;
                                    case "zh-Hant":
                                        label = "中文(繁体)";
                                        break;
                                    case "en":
                                        label = "English";
                                        break;
                                    case "ja":
                                        label = "日本語";
                                        break;
                                    case "ko":
                                        label = "한국어";
                                        break;
                                    case "auto":
                                        label = "自动";
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                label = "跟随全局";
                            }
                            message = "字幕语言：".concat(label);
                        }
                    }
                } else if (shortcutAction instanceof SetSubtitleTextSizeAction) {
                    float requestedSize = ((SetSubtitleTextSizeAction) shortcutAction).textSizeSp;
                    Float validSize = !Float.isInfinite(requestedSize) && !Float.isNaN(requestedSize) ? Float.valueOf(requestedSize) : null;
                    // Non-finite subtitle sizes fall back to 26, and finite ones are held within
                    // 10..60.
                    float textSize = validSize != null ? CoroutineUtils.coerceIn(validSize.floatValue(), 10.0f, 60.0f) : 26.0f;
                    float currentSize = shortcutActivity.getPlaybackState().subtitleTextSize;
                    HashMap subtitleSizes = playerMemory.subtitleSizes;
                    if (MemoryRegistry.isNear(currentSize, textSize)) {
                        Float remembered = (Float) subtitleSizes.get(Integer.valueOf(memoryKey));
                        textSize = remembered != null ? remembered.floatValue() : textSize;
                    } else {
                        subtitleSizes.put(Integer.valueOf(memoryKey), Float.valueOf(currentSize));
                    }
                    PlayerUiHelper.applyFloatSetting(shortcutActivity, CoroutineUtils.coerceIn(textSize, 10.0f, 60.0f), PlayerSettingSetter.floatSession, PlayerSettingSetter.floatPref, PlayerSettingSetter.floatActivity, true);
                    // The int cast truncates the size for display, so 26.7 shows as 26.
                    message = TextFormat.appendInt((int) textSize, "字幕大小：");
                } else if (shortcutAction instanceof SetDanmakuOpacityAction) {
                    float requestedOpacity = ((SetDanmakuOpacityAction) shortcutAction).opacity;
                    Float validOpacity = !Float.isInfinite(requestedOpacity) && !Float.isNaN(requestedOpacity) ? Float.valueOf(requestedOpacity) : null;
                    // Requested opacity is held within 0.05..1.0, and non-finite input gives 1.0.
                    float opacity = validOpacity != null ? CoroutineUtils.coerceIn(validOpacity.floatValue(), 0.05f, 1.0f) : 1.0f;
                    float currentOpacity = shortcutActivity.getPlaybackState().danmaku.opacity;
                    HashMap opacities = playerMemory.opacities;
                    if (MemoryRegistry.isNear(currentOpacity, opacity)) {
                        Float remembered = (Float) opacities.get(Integer.valueOf(memoryKey));
                        opacity = remembered != null ? remembered.floatValue() : opacity;
                    } else {
                        opacities.put(Integer.valueOf(memoryKey), Float.valueOf(currentOpacity));
                    }
                    PlayerUiHelper.applyDanmakuFloatSetting(shortcutActivity, CoroutineUtils.coerceIn(opacity, 0.05f, 1.0f), PlayerSettingSetter.danmakuOpacitySession, PlayerSettingSetter.danmakuOpacityPref, PlayerSettingSetter.danmakuOpacityActivity);
                    // Shown with two decimals in Locale.US form, so 0.5 appears as 0.50.
                    message = "弹幕透明度：".concat(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(opacity)}, 1)));
                } else if (shortcutAction instanceof SetDanmakuTextSizeAction) {
                    float requestedSize = ((SetDanmakuTextSizeAction) shortcutAction).textSizeSp;
                    Float validSize = !Float.isInfinite(requestedSize) && !Float.isNaN(requestedSize) ? Float.valueOf(requestedSize) : null;
                    // Danmaku size uses the same 10..60 range as subtitles but falls back to 18
                    // for non-finite input.
                    float textSize = validSize != null ? CoroutineUtils.coerceIn(validSize.floatValue(), 10.0f, 60.0f) : 18.0f;
                    float currentSize = Float.valueOf(shortcutActivity.getPlaybackState().danmaku.textSize).floatValue();
                    HashMap danmakuSizes = playerMemory.danmakuSizes;
                    if (MemoryRegistry.isNear(currentSize, textSize)) {
                        Float remembered = (Float) danmakuSizes.get(Integer.valueOf(memoryKey));
                        if (remembered != null) {
                            textSize = remembered.floatValue();
                        }
                    } else {
                        danmakuSizes.put(Integer.valueOf(memoryKey), Float.valueOf(currentSize));
                    }
                    PlayerUiHelper.applyDanmakuFloatSetting(shortcutActivity, CoroutineUtils.coerceIn(textSize, 10.0f, 60.0f), PlayerSettingSetter.danmakuTextSizeSession, PlayerSettingSetter.danmakuTextSizePref, PlayerSettingSetter.danmakuTextSizeActivity);
                    message = TextFormat.appendInt((int) textSize, "弹幕大小：");
                } else if (shortcutAction instanceof SetDanmakuSpeedAction) {
                    // Speed levels are clamped to 1..10 and compared exactly; a requested 15
                    // becomes 10.
                    int speedLevel = CoroutineUtils.clamp(((SetDanmakuSpeedAction) shortcutAction).speedLevel, 1, 10);
                    int currentLevel = shortcutActivity.getPlaybackState().danmaku.speedLevel;
                    HashMap speedLevels = playerMemory.speedLevels;
                    if (currentLevel == speedLevel) {
                        Integer remembered = (Integer) speedLevels.get(Integer.valueOf(memoryKey));
                        if (remembered != null) {
                            speedLevel = remembered.intValue();
                        }
                    } else {
                        speedLevels.put(Integer.valueOf(memoryKey), Integer.valueOf(currentLevel));
                    }
                    PlayerUiHelper.applyDanmakuIntSetting(shortcutActivity, CoroutineUtils.clamp(speedLevel, 1, 10), PlayerSettingSetter.danmakuSpeedSession, PlayerSettingSetter.danmakuSpeedPref, PlayerSettingSetter.danmakuSpeedActivity);
                    message = TextFormat.appendInt(speedLevel, "弹幕速度：");
                } else if (shortcutAction instanceof SetDanmakuAreaAction) {
                    float requestedArea = ((SetDanmakuAreaAction) shortcutAction).area;
                    Float validArea = !Float.isInfinite(requestedArea) && !Float.isNaN(requestedArea) ? Float.valueOf(requestedArea) : null;
                    // Non-finite areas keep 1.0 without normalization, and finite ones go through
                    // LayoutUtils.normalizeArea. The normalized value is what gets compared,
                    // remembered and labelled.
                    float area = 1.0f;
                    if (validArea != null) {
                        // reading the field makes sure AppSettings is initialized
                        Set keys = AppSettings.protectedKeys;
                        area = LayoutUtils.normalizeArea(validArea.floatValue());
                    }
                    float currentArea = shortcutActivity.getPlaybackState().danmaku.area;
                    HashMap areas = playerMemory.areas;
                    if (MemoryRegistry.isNear(currentArea, area)) {
                        Float remembered = (Float) areas.get(Integer.valueOf(memoryKey));
                        if (remembered != null) {
                            area = remembered.floatValue();
                        }
                    } else {
                        areas.put(Integer.valueOf(memoryKey), Float.valueOf(currentArea));
                    }
                    Set keys = AppSettings.protectedKeys;
                    // The area is converted back with denormalizeArea only when it is applied.
                    PlayerUiHelper.applyDanmakuFloatSetting(shortcutActivity, LayoutUtils.denormalizeArea(area), PlayerSettingSetter.danmakuFloatSession, PlayerSettingSetter.danmakuFloatPref, PlayerSettingSetter.danmakuFloatActivity);
                    message = LogFormat.concat("弹幕区域：", OptionLabels.areaLabel(area));
                } else {
                    // Actions not matched above change nothing and show no toast.
                    message = null;
                }
                if (message != null) {
                    PlayerUiHelper.showToast(shortcutActivity, message, false, 900L);
                }
                return Unit.INSTANCE;
        }
    }
}
