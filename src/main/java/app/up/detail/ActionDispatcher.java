/*
 * Handles two kinds of three-argument callbacks, chosen by mode. Mode 0 opens a video card from a
 * section on the up-detail screen. Any other mode applies a shortcut action to the live player.
 * The live-player path first derives a state key from the trigger and then branches on the action.
 * Each danmaku setting action works as a toggle: it remembers the value it replaced in a
 * per-setting map on the activity, keyed by that state key. Each handled action calls onUserAction
 * first. The setting actions then store a modified copy of the session, redraw the danmaku view
 * and show a hint.
 */
package app.up.detail;

import app.actions.BaseActivity;
import kotlin.jvm.functions.Function3;
import chat.ui.DanmakuSessionSettings;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import detail.DetailBinding;
import app.feed.card.VideoCardInfo;
import app.util2.LayoutUtils;
import app.category2.LivePlayerFocusTask;
import app.category2.LiveSession;
import app.category2.SuperChatController;
import app.detail.load.CardKeyMapper;
import app.detail.load.FetchResultMapper;
import app.detail.load.PlaylistItemRefB;
import app.detail.load.ViewBindings;
import app.settings2.OptionLabels;
import app.ijkplayer.PlayerController;
import ranges.CoroutineUtils;
import app.keys.AppSession;
import app.settings.AppSettings;
import app.settings.PresetShortcutAction;
import app.settings.SetDanmakuAreaAction;
import app.settings.SetDanmakuOpacityAction;
import app.settings.SetDanmakuSpeedAction;
import app.settings.SetDanmakuTextSizeAction;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.live.LivePlayerActivity;
import kotlin.Unit;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

/**
 * The mode given at construction decides how the three untyped arguments are cast and which
 * activity type the held context must be. A mismatch fails with a ClassCastException at the cast.
 */
public final class ActionDispatcher extends Lambda implements Function3 {
    public final int mode;
    public final BaseActivity context;

    public ActionDispatcher(BaseActivity baseActivity, int i) {
        super(3);
        this.mode = i;
        this.context = baseActivity;
    }

    @Override // callbacks.SegmentDragListener
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        DetailBinding detailBinding;
        float value;
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        BaseActivity baseActivity = this.context;
        switch (i) {
            // The arguments are the section, the clicked card (not used here) and the card's index
            // within the section.
            case 0:
                UpSectionRequest upSectionRequest = (UpSectionRequest) obj;
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(upSectionRequest, "section");
                Intrinsics.checkNotNullParameter(videoCardInfo, "<anonymous parameter 1>");
                int i2 = UpDetailActivity.INIT_FLAG;
                UpDetailActivity upDetailActivity = (UpDetailActivity) baseActivity;
                // The source string names the playlist by owner and section. For example, owner
                // mid 7 and section key K give "UpDetail:7:" followed by K.
                String str = "UpDetail:" + upDetailActivity.getMid() + ":" + upSectionRequest.getKey();
                // The playlist is the section's cards loaded so far.
                kotlin.jvm.functions.Function0 tabClickAction = () -> upSectionRequest.videos;
                kotlin.jvm.functions.Function0 actionCallback = null;
                PlaylistItemRefB playlistItemRef = PlaylistItemRefB.DEFAULT_INSTANCE_B;
                Intrinsics.checkNotNullParameter(str, "source");
                detailBinding = new DetailBinding(str, tabClickAction, playlistItemRef, actionCallback);
                // Prefs must be initialized before a card can open. Otherwise the throw below runs
                // and nothing is opened.
                AppSettings appSettings = AppSession.prefs;
                if (appSettings != null) {
                    // The preference value is passed as the open-detail-first flag, and the card
                    // index is passed through unchanged.
                    ViewBindings.openCard(upDetailActivity, detailBinding, intValue, appSettings.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            // The arguments are an integer key, the trigger kind and the action. The held context
            // must be a LivePlayerActivity.
            default:
                int intValue2 = ((Number) obj).intValue();
                VideoSource videoSource = (VideoSource) obj2;
                ShortcutAction shortcutAction = (ShortcutAction) obj3;
                Intrinsics.checkNotNullParameter(videoSource, "trigger");
                Intrinsics.checkNotNullParameter(shortcutAction, "action");
                int i3 = LivePlayerActivity.STATIC_INIT_FLAG;
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) baseActivity;
                livePlayerActivity.getClass();
                boolean shortPress = videoSource == VideoSource.SHORT_PRESS;
                if (!shortPress) {
                    // other triggers keep their saved values under a key with the sign bit flipped
                    intValue2 ^= Integer.MIN_VALUE;
                }
                // Example: key 3 from a short press stays 3. The same key from any other trigger
                // becomes 3 ^ 0x80000000 = -2147483645, so the two never share saved values.
                int stateKey = intValue2;
                // SHOW_OSD only reveals the controls and the OSD; it changes no session state.
                if (shortcutAction.equals(PresetShortcutAction.SHOW_OSD)) {
                    livePlayerActivity.onUserAction();
                    livePlayerActivity.setControlsVisible(true);
                    livePlayerActivity.showOsd();
                    return unit;
                } else if (shortcutAction.equals(PresetShortcutAction.OPEN_SETTINGS)) {
                    livePlayerActivity.onUserAction();
                    livePlayerActivity.setControlsVisible(true);
                    PlayerControlsBinding playerControlsBinding2 = livePlayerActivity.binding;
                    if (playerControlsBinding2 != null) {
                        // Visibility 0 is View.VISIBLE. When the panel is hidden, the focused view
                        // is recorded in focusState before the panel is shown and the visibility
                        // change is reported.
                        if (playerControlsBinding2.sponsorCard.getVisibility() != 0) {
                            livePlayerActivity.focusState.setView(livePlayerActivity.getCurrentFocus());
                            PlayerControlsBinding playerControlsBinding3 = livePlayerActivity.binding;
                            if (playerControlsBinding3 != null) {
                                playerControlsBinding3.sponsorCard.setVisibility(0);
                                livePlayerActivity.onPanelVisibilityChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        PlayerControlsBinding playerControlsBinding4 = livePlayerActivity.binding;
                        if (playerControlsBinding4 != null) {
                            // The focus task is posted to the list's queue instead of running now,
                            // so it executes after this call returns and the visibility change
                            // above has been processed.
                            playerControlsBinding4.danmakuList.post(new LivePlayerFocusTask(livePlayerActivity, 1));
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Each branch that touches the binding throws if the binding is not yet
                    // initialized, so these shortcuts must not arrive before the views are bound.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_PLAY_PAUSE)) {
                    livePlayerActivity.onUserAction();
                    PlayerController playerController = livePlayerActivity.player;
                    if (playerController != null) {
                        // Playback flips relative to the player's current state. With no player
                        // attached, only onUserAction runs and no hint is shown.
                        boolean startPlaying = !playerController.isPlaying();
                        if (startPlaying) {
                            playerController.start();
                        } else {
                            playerController.pause();
                        }
                        livePlayerActivity.showPlaybackHint(startPlaying ? "\u64ad\u653e" : "\u6682\u505c", false);
                    }
                    return unit;
                } else if (!shortcutAction.equals(PresetShortcutAction.TOGGLE_DANMAKU)) {
                    if (shortcutAction instanceof SetDanmakuOpacityAction) {
                        livePlayerActivity.onUserAction();
                        SetDanmakuOpacityAction setDanmakuOpacityAction = (SetDanmakuOpacityAction) shortcutAction;
                        float requested = setDanmakuOpacityAction.opacity;
                        // A non-finite request (NaN or infinity) falls back to the current
                        // opacity. That value then matches itself, so the code takes the restore
                        // path below.
                        Float valueOf = Float.isInfinite(requested) || Float.isNaN(requested) ? null : Float.valueOf(requested);
                        if (valueOf != null) {
                            // A finite request is clamped to 0.05..1.0; for example, 1.4 becomes
                            // 1.0.
                            requested = CoroutineUtils.clampFloat(valueOf, 0.05f, 1.0f);
                        } else {
                            requested = livePlayerActivity.session.danmaku.opacity;
                        }
                        float target = requested;
                        float current = livePlayerActivity.session.danmaku.opacity;
                        // Toggle rule: if the session already shows the target, restore the value
                        // saved for this state key, or keep the target if none was saved.
                        // Otherwise save the current value and apply the target. Example: current
                        // 0.8 and action 0.3 saves 0.8 and applies 0.3. Pressing again finds 0.3
                        // and restores 0.8.
                        if (LivePlayerActivity.nearlyEqual(current, target)) {
                            Object saved = livePlayerActivity.previousOpacity.get(Integer.valueOf(stateKey));
                            value = saved == null ? target : ((Float) saved).floatValue();
                        } else {
                            // The saved entry is overwritten on each apply and is not removed here
                            // when restored, so a later press of the same key reuses it.
                            livePlayerActivity.previousOpacity.put(Integer.valueOf(stateKey), Float.valueOf(current));
                            value = target;
                        }
                        LiveSession liveSession = livePlayerActivity.session;
                        // The session is replaced by a copy rather than mutated; its danmaku
                        // settings copy carries the new opacity.
                        livePlayerActivity.session = LiveSession.copy$default(liveSession, null, 0, 0, 0, false, DanmakuSessionSettings.copy$default(liveSession.danmaku, false, value, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131069), false, 95);
                        PlayerControlsBinding playerControlsBinding5 = livePlayerActivity.binding;
                        if (playerControlsBinding5 != null) {
                            // Invalidating makes the danmaku view redraw with the values from the
                            // new session.
                            playerControlsBinding5.danmakuView.invalidate();
                            // Opacity is formatted with two decimals under Locale.US, so the
                            // separator is a dot; for example, 0.3 is shown as 0.30.
                            livePlayerActivity.showHint("\u5f39\u5e55\u900f\u660e\u5ea6\uff1a" + String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)));
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (shortcutAction instanceof SetDanmakuTextSizeAction) {
                        livePlayerActivity.onUserAction();
                        SetDanmakuTextSizeAction setDanmakuTextSizeAction = (SetDanmakuTextSizeAction) shortcutAction;
                        float requested = setDanmakuTextSizeAction.textSizeSp;
                        Float valueOf2 = Float.isInfinite(requested) || Float.isNaN(requested) ? null : Float.valueOf(requested);
                        if (valueOf2 != null) {
                            // Text size is clamped to 10..60 sp (for example, 72 becomes 60). It
                            // then follows the same toggle rule as opacity, using its own
                            // previousTextSize map.
                            requested = CoroutineUtils.clampFloat(valueOf2, 10.0f, 60.0f);
                        } else {
                            requested = livePlayerActivity.session.danmaku.textSizeSp;
                        }
                        float target = requested;
                        float current = livePlayerActivity.session.danmaku.textSizeSp;
                        if (LivePlayerActivity.nearlyEqual(current, target)) {
                            Object saved = livePlayerActivity.previousTextSize.get(Integer.valueOf(stateKey));
                            value = saved == null ? target : ((Float) saved).floatValue();
                        } else {
                            livePlayerActivity.previousTextSize.put(Integer.valueOf(stateKey), Float.valueOf(current));
                            value = target;
                        }
                        LiveSession liveSession2 = livePlayerActivity.session;
                        livePlayerActivity.session = LiveSession.copy$default(liveSession2, null, 0, 0, 0, false, DanmakuSessionSettings.copy$default(liveSession2.danmaku, false, 0.0f, value, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131067), false, 95);
                        PlayerControlsBinding playerControlsBinding6 = livePlayerActivity.binding;
                        if (playerControlsBinding6 != null) {
                            playerControlsBinding6.danmakuView.invalidate();
                            StringBuilder sb = new StringBuilder("\u5f39\u5e55\u5927\u5c0f\uff1a");
                            // The hint casts to int, which truncates: 24.7 is shown as 24.
                            sb.append((int) value);
                            livePlayerActivity.showHint(sb.toString());
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (!(shortcutAction instanceof SetDanmakuSpeedAction)) {
                        if (shortcutAction instanceof SetDanmakuAreaAction) {
                            livePlayerActivity.onUserAction();
                            SetDanmakuAreaAction setDanmakuAreaAction = (SetDanmakuAreaAction) shortcutAction;
                            float requested = setDanmakuAreaAction.area;
                            Float valueOf3 = Float.isInfinite(requested) || Float.isNaN(requested) ? null : Float.valueOf(requested);
                            if (valueOf3 != null) {
                                Set keys = AppSettings.protectedKeys;
                                // A finite area request goes through LayoutUtils.normalizeArea
                                // instead of a fixed clamp. A non-finite request falls back to the
                                // current area, as with opacity.
                                requested = LayoutUtils.normalizeArea(valueOf3.floatValue());
                            } else {
                                requested = livePlayerActivity.session.danmaku.area;
                            }
                            float target = requested;
                            float current = livePlayerActivity.session.danmaku.area;
                            // Same toggle rule as opacity, with the previousArea map.
                            if (LivePlayerActivity.nearlyEqual(current, target)) {
                                Object saved = livePlayerActivity.previousArea.get(Integer.valueOf(stateKey));
                                value = saved == null ? target : ((Float) saved).floatValue();
                            } else {
                                livePlayerActivity.previousArea.put(Integer.valueOf(stateKey), Float.valueOf(current));
                                value = target;
                            }
                            LiveSession liveSession3 = livePlayerActivity.session;
                            livePlayerActivity.session = LiveSession.copy$default(liveSession3, null, 0, 0, 0, false, DanmakuSessionSettings.copy$default(liveSession3.danmaku, false, 0.0f, 0.0f, null, 0, 0, value, null, false, false, false, 0, false, false, false, false, false, 131007), false, 95);
                            PlayerControlsBinding playerControlsBinding7 = livePlayerActivity.binding;
                            if (playerControlsBinding7 != null) {
                                playerControlsBinding7.danmakuView.invalidate();
                                // The area value is formatted through OptionLabels.formatArea
                                // instead of printing the raw float.
                                livePlayerActivity.showHint("\u5f39\u5e55\u533a\u57df\uff1a" + OptionLabels.formatArea(value));
                                return unit;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else if (shortcutAction.equals(PresetShortcutAction.TOGGLE_DEBUG_OVERLAY)) {
                            livePlayerActivity.onUserAction();
                            LiveSession liveSession4 = livePlayerActivity.session;
                            // This flips debugEnabled in a session copy. The overlay and its text
                            // are refreshed from the new session before the hint reads the flag.
                            livePlayerActivity.session = LiveSession.copy$default(liveSession4, null, 0, 0, 0, false, null, !liveSession4.debugEnabled, 63);
                            livePlayerActivity.updateDebugOverlay();
                            livePlayerActivity.updateDebugText();
                            livePlayerActivity.showHint("\u8c03\u8bd5\u4fe1\u606f\uff1a" + (livePlayerActivity.session.debugEnabled ? "\u5f00" : "\u5173"));
                            return unit;
                        } else {
                            // Any action not matched above is ignored and returns Unit without
                            // calling onUserAction.
                            return unit;
                        }
                    } else {
                        livePlayerActivity.onUserAction();
                        // Speed is an integer level clamped to 1..10 and compared exactly instead
                        // of with nearlyEqual. It has no non-finite case.
                        int speed = CoroutineUtils.clampInt(((SetDanmakuSpeedAction) shortcutAction).speedLevel, 1, 10);
                        int currentSpeed = livePlayerActivity.session.danmaku.speedLevel;
                        if (currentSpeed == speed) {
                            Object saved = livePlayerActivity.previousSpeed.get(Integer.valueOf(stateKey));
                            // If the level is already applied, the level saved for this state key
                            // is restored; if nothing was saved, the requested level stays.
                            speed = saved == null ? speed : ((Integer) saved).intValue();
                        } else {
                            livePlayerActivity.previousSpeed.put(Integer.valueOf(stateKey), Integer.valueOf(currentSpeed));
                        }
                        LiveSession liveSession5 = livePlayerActivity.session;
                        livePlayerActivity.session = LiveSession.copy$default(liveSession5, null, 0, 0, 0, false, DanmakuSessionSettings.copy$default(liveSession5.danmaku, false, 0.0f, 0.0f, null, 0, speed, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131039), false, 95);
                        PlayerControlsBinding playerControlsBinding8 = livePlayerActivity.binding;
                        if (playerControlsBinding8 != null) {
                            playerControlsBinding8.danmakuView.invalidate();
                            StringBuilder sb2 = new StringBuilder("\u5f39\u5e55\u901f\u5ea6\uff1a");
                            sb2.append(speed);
                            livePlayerActivity.showHint(sb2.toString());
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    livePlayerActivity.onUserAction();
                    LiveSession liveSession6 = livePlayerActivity.session;
                    DanmakuSessionSettings danmakuSessionSettings = liveSession6.danmaku;
                    // This flips enabled in the danmaku settings. The super chat overlay is then
                    // set active from the new value, so turning danmaku off also deactivates it.
                    livePlayerActivity.session = LiveSession.copy$default(liveSession6, null, 0, 0, 0, false, DanmakuSessionSettings.copy$default(danmakuSessionSettings, !danmakuSessionSettings.enabled, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131070), false, 95);
                    PlayerControlsBinding playerControlsBinding9 = livePlayerActivity.binding;
                    if (playerControlsBinding9 != null) {
                        playerControlsBinding9.danmakuView.invalidate();
                        // superChatOverlay must be initialized as well; otherwise the throw below
                        // runs after the view has already been invalidated and the session
                        // replaced.
                        SuperChatController superChatController = livePlayerActivity.superChatOverlay;
                        if (superChatController != null) {
                            superChatController.setActive(livePlayerActivity.session.danmaku.enabled);
                            livePlayerActivity.updateDanmakuState();
                            livePlayerActivity.showHint("\u5f39\u5e55\uff1a" + (livePlayerActivity.session.danmaku.enabled ? "\u5f00" : "\u5173"));
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("superChatOverlay");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
