/*
 * Zero-argument UI callback for the player activity whose behavior is chosen by kind, and both
 * kinds act only while the sponsor panel is open. Kind 0 posts a UiRunnable built with 21, the
 * view and the activity to the binding's root view, and returns Unit. Any other kind tries to
 * focus the given view, or the submit-upload button when no view was given, and returns whether
 * focusing succeeded.
 */
package app.player;

import android.view.View;

import app.ui.UiRunnable;

import blbl.cat3399.feature.player.PlayerActivity;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerUiTask extends Lambda implements Function0 {
    public final int kind;
    public final PlayerActivity activity;
    public final View view;
    public PlayerUiTask(PlayerActivity playerActivity, View view, int kind) {
        super(0);
        this.kind = kind;
        this.activity = playerActivity;
        this.view = view;
    }
    @Override
    public final Object invoke() {
        Boolean focused;
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = this.activity;
                if (PlayerViewHelper.isSponsorPanelOpen(playerActivity)) {
                    // Posting defers the work until after this call returns, and the panel check
                    // happens now, not when the runnable runs.
                    playerActivity.getBinding().root.post(new UiRunnable(21, this.view, playerActivity));
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                PlayerActivity owner = this.activity;
                if (PlayerViewHelper.isSponsorPanelOpen(owner)) {
                    View view = this.view;
                    if (view != null) {
                        focused = Boolean.valueOf(PlayerViewHelper.tryFocus(view));
                    } else {
                        MaterialButton materialButton = owner.getBinding().btnSponsorSubmitUpload;
                        Intrinsics.checkNotNullExpressionValue(materialButton, "btnSponsorSubmitUpload");
                        focused = Boolean.valueOf(PlayerViewHelper.tryFocus(materialButton));
                    }
                } else {
                    // A closed panel reports FALSE without touching focus.
                    focused = Boolean.FALSE;
                }
                return focused;
        }
    }
}
