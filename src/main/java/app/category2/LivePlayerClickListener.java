/*
 * Routes clicks from the live player's buttons to one of five actions on the activity, chosen by
 * kind: closing the activity, toggling playback, opening or closing the side card with focus moved
 * in or out, flipping the danmaku enabled flag in the session, and a default that closes the card
 * or toggles the controls. Every action reads and writes the activity's fields directly, so
 * binding must be assigned before any click arrives. The open-card path hands focus to a posted
 * LivePlayerFocusTask, and the danmaku path replaces the immutable session with a copy instead of
 * changing it.
 */
package app.category2;

import android.view.View;

import blbl.cat3399.feature.live.LivePlayerActivity;
import app.player.PlayerGestureController;
import chat.ui.DanmakuSessionSettings;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import app.compat.FocusState;
import kotlin.jvm.internal.Intrinsics;
import app.ijkplayer.PlayerController;

public final class LivePlayerClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick their own case; any other value runs the default toggle.
     */
    public final int kind;
    public final LivePlayerActivity activity;

    public LivePlayerClickListener(LivePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LivePlayerActivity livePlayerActivity = this.activity;
        switch (this.kind) {
            case 0:
                int markerClose = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                livePlayerActivity.finish();
                return;
            case 1:
                int markerPlayPause = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                PlayerController playerController = livePlayerActivity.player;
                // With no player yet the click is ignored, and the controls are not shown either.
                if (playerController != null) {
                    if (playerController.isPlaying()) playerController.pause();
                    else playerController.start();
                    livePlayerActivity.setControlsVisible(true);
                    return;
                }
                return;
            case 2:
                int markerPanel = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                PlayerControlsBinding playerControlsBinding = livePlayerActivity.binding;
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it is never reached; each binding read below follows the same pattern.
                if (playerControlsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding = null;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the card opens whenever it
                // is anything but visible, INVISIBLE included.
                boolean showPanel = playerControlsBinding.sponsorCard.getVisibility() != 0;
                livePlayerActivity.setControlsVisible(true);
                FocusState focusState = livePlayerActivity.focusState;
                if (showPanel) {
                    // The view focused before opening is stored in focusState before focus moves
                    // into the card.
                    focusState.setView(livePlayerActivity.getCurrentFocus());
                    PlayerControlsBinding playerControlsBinding2 = livePlayerActivity.binding;
                    if (playerControlsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        playerControlsBinding2 = null;
                    }
                    playerControlsBinding2.sponsorCard.setVisibility(0);
                    livePlayerActivity.onPanelVisibilityChanged();
                    PlayerControlsBinding playerControlsBinding3 = livePlayerActivity.binding;
                    if (playerControlsBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        playerControlsBinding3 = null;
                    }
                    // Focusing the first danmaku row is posted instead of done now, so it runs
                    // after this click returns and the card's new visibility has been applied.
                    playerControlsBinding3.danmakuList.post(new LivePlayerFocusTask(livePlayerActivity, 1));
                    return;
                }
                PlayerControlsBinding playerControlsBinding4 = livePlayerActivity.binding;
                if (playerControlsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding4 = null;
                }
                // On closing, focus goes to the lock button before the card is hidden, so it does
                // not stay on a view inside a gone card.
                focusState.focusFirstView(playerControlsBinding4.lockButton, false);
                PlayerControlsBinding playerControlsBinding5 = livePlayerActivity.binding;
                if (playerControlsBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding5 = null;
                }
                playerControlsBinding5.sponsorCard.setVisibility(8);
                livePlayerActivity.onPanelVisibilityChanged();
                return;
            case 3:
                int markerDanmaku = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                LiveSession liveSession = livePlayerActivity.session;
                DanmakuSessionSettings danmakuSessionSettings = liveSession.danmaku;
                // Session mask 95 sets bits 1, 2, 4, 8, 16 and 64 and clears 32, so only the
                // danmaku argument is used and every other field keeps its current value; the
                // settings copy gets the negated enabled flag with mask 131070, where only bit 1
                // is clear.
                livePlayerActivity.session = LiveSession.copy(liveSession, null, 0, 0, 0, false, DanmakuSessionSettings.copy(danmakuSessionSettings, !danmakuSessionSettings.enabled, 0.0f, 0.0f, null, 0, 0, 0.0f, null, false, false, false, 0, false, false, false, false, false, 131070), false, 95);
                PlayerControlsBinding playerControlsBinding6 = livePlayerActivity.binding;
                if (playerControlsBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding6 = null;
                }
                // The danmaku view is invalidated so it redraws under the new enabled state.
                playerControlsBinding6.danmakuView.invalidate();
                SuperChatController superChatController = livePlayerActivity.superChatOverlay;
                if (superChatController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("superChatOverlay");
                    superChatController = null;
                }
                // Reads the flag back from the newly assigned session, so the super chat overlay
                // follows the toggled value.
                superChatController.setActive(livePlayerActivity.session.danmaku.enabled);
                livePlayerActivity.updateDanmakuState();
                livePlayerActivity.setControlsVisible(true);
                return;
            default:
                int markerToggle = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                PlayerControlsBinding playerControlsBinding7 = livePlayerActivity.binding;
                if (playerControlsBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding7 = null;
                }
                // A click while the card is visible only closes it, with the same focus-then-hide
                // order as case 2, and leaves the controls shown.
                if (playerControlsBinding7.sponsorCard.getVisibility() == 0) {
                    livePlayerActivity.setControlsVisible(true);
                    PlayerControlsBinding playerControlsBinding8 = livePlayerActivity.binding;
                    if (playerControlsBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        playerControlsBinding8 = null;
                    }
                    livePlayerActivity.focusState.focusFirstView(playerControlsBinding8.lockButton, false);
                    PlayerControlsBinding playerControlsBinding9 = livePlayerActivity.binding;
                    if (playerControlsBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        playerControlsBinding9 = null;
                    }
                    playerControlsBinding9.sponsorCard.setVisibility(8);
                    livePlayerActivity.onPanelVisibilityChanged();
                    return;
                }
                PlayerGestureController playerGestureController = livePlayerActivity.gestureController;
                // While a gesture controller exists and reports active, the click does nothing; a
                // null controller does not block the toggle.
                if (playerGestureController == null || !playerGestureController.active) {
                    boolean show = !livePlayerActivity.controlsVisible;
                    // Hiding the controls also sets the card to GONE; showing them never reopens
                    // it.
                    if (!show) {
                        PlayerControlsBinding playerControlsBinding10 = livePlayerActivity.binding;
                        if (playerControlsBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            playerControlsBinding10 = null;
                        }
                        playerControlsBinding10.sponsorCard.setVisibility(8);
                    }
                    livePlayerActivity.setControlsVisible(show);
                }
                return;
        }
    }
}
