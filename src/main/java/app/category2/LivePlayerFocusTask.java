/*
 * Runnable that moves focus in the live player, with kind choosing the target. Kind 0 tries the
 * panel focus state, then the playlist button, then the rotate button; kind 1 focuses the first
 * danmaku row or, when no row is attached, scrolls to the top and posts kind 2 as a single retry.
 * Kind 2 falls back to the list view itself, so it never reposts.
 */
package app.category2;

import android.view.View;

import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import app.compat.FocusState;
import kotlin.jvm.internal.Intrinsics;

public final class LivePlayerFocusTask implements Runnable {
    /**
     * 0 and 1 pick their own case; any other value runs the retry case.
     */
    public final int kind;
    public final LivePlayerActivity activity;

    public LivePlayerFocusTask(LivePlayerActivity livePlayerActivity, int kind) {
        this.kind = kind;
        this.activity = livePlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LivePlayerActivity livePlayerActivity = this.activity;
        switch (this.kind) {
            case 0:
                int markerInitial = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                // A true result means focusFirst placed focus, which ends the task; only on false
                // are the buttons tried.
                if (FocusState.focusFirst(livePlayerActivity.panelFocusState, false, 1)) {
                    return;
                }
                PlayerControlsBinding playerControlsBinding = livePlayerActivity.binding;
                if (playerControlsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding = null;
                }
                View imageButton = playerControlsBinding.playlistButton;
                View imageButton2 = imageButton;
                // The rotate button is only tried when the playlist button could not take focus.
                if (imageButton2.isShown() && imageButton2.isEnabled() && imageButton2.isFocusable() && imageButton.requestFocus()) {
                    return;
                }
                PlayerControlsBinding playerControlsBinding2 = livePlayerActivity.binding;
                if (playerControlsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding2 = null;
                }
                View imageButton3 = playerControlsBinding2.rotateButton;
                View imageButton4 = imageButton3;
                // The rotate button's requestFocus result is ignored; if neither button qualifies,
                // focus is left where it was.
                if (imageButton4.isShown() && imageButton4.isEnabled() && imageButton4.isFocusable()) {
                    imageButton3.requestFocus();
                    return;
                }
                return;
            case 1:
                int markerList = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                PlayerControlsBinding playerControlsBinding3 = livePlayerActivity.binding;
                if (playerControlsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding3 = null;
                }
                // getChildAt(0) is the first attached child view, which is null when the list has
                // no rows laid out.
                View childAt = playerControlsBinding3.danmakuList.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                PlayerControlsBinding playerControlsBinding4 = livePlayerActivity.binding;
                if (playerControlsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding4 = null;
                }
                // Scrolling to position 0 first lets the first row be attached before the posted
                // retry looks for it again.
                playerControlsBinding4.danmakuList.scrollToPosition(0);
                PlayerControlsBinding playerControlsBinding5 = livePlayerActivity.binding;
                if (playerControlsBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding5 = null;
                }
                playerControlsBinding5.danmakuList.post(new LivePlayerFocusTask(livePlayerActivity, 2));
                return;
            default:
                int markerRetry = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                PlayerControlsBinding playerControlsBinding6 = livePlayerActivity.binding;
                if (playerControlsBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerControlsBinding6 = null;
                }
                View childAt2 = playerControlsBinding6.danmakuList.getChildAt(0);
                // If the list still has no attached row, focus is requested on the list view
                // itself, so the retry always asks some view for focus.
                if (childAt2 == null) {
                    PlayerControlsBinding playerControlsBinding7 = livePlayerActivity.binding;
                    if (playerControlsBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        playerControlsBinding7 = null;
                    }
                    childAt2 = playerControlsBinding7.danmakuList;
                }
                childAt2.requestFocus();
                return;
        }
    }
}
