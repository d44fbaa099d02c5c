/*
 * Function0 that refreshes the player controls through PlayerUiHelper.updateControls with the
 * flag, activity and view captured at construction, and returns Unit.
 */
package app.player;

import android.view.View;

import app.util.Lambda;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PanelApplyAction extends Lambda implements Function0 {
    public final boolean enabled;
    public final PlayerActivity activity;
    public final View view;

    public PanelApplyAction(boolean z, PlayerActivity playerActivity, View view2) {
        super(0);
        this.enabled = z;
        this.activity = playerActivity;
        this.view = view2;
    }

    @Override
    public final Object invoke() {
        PlayerUiHelper.updateControls(
            this.enabled,
            this.activity,
            this.view
        );
        // Unit is the value a Function0 returns when it has no result.
        return Unit.INSTANCE;
    }
}
