/*
 * One focus listener class serves the bottom card panel, with index choosing the section. When a
 * card gains focus, the listener asks PlayerUiHelper to show that card's source. Losing focus does
 * nothing.
 */
package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import blbl.cat3399.feature.player.PlayerActivity;

public final class BottomCardFocusListener implements View.OnFocusChangeListener {

    public final int index;
    public final PlayerActivity activity;

    public BottomCardFocusListener(PlayerActivity playerActivity, int index) {
        this.index = index;
        activity = playerActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Index 0 selects RECOMMEND and 1 selects PAGE. Every other value, negative ones included,
        // selects PARTS.
        switch (index) {
            case 0: {
                PlayerActivity activity = this.activity;
                // This check runs before hasFocus is tested, so a null activity throws even on
                // focus loss.
                Intrinsics.checkNotNullParameter(activity, "$this_initBottomCardPanel");
                if (hasFocus) {
                    PlayerUiHelper.showCardSource(activity, VideoSection.RECOMMEND);
                }
                break;
            }
            case 1: {
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$this_initBottomCardPanel");
                if (hasFocus) {
                    PlayerUiHelper.showCardSource(activity, VideoSection.PAGE);
                }
                break;
            }
            default: {
                PlayerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$this_initBottomCardPanel");
                if (hasFocus) {
                    PlayerUiHelper.showCardSource(activity, VideoSection.PARTS);
                }
                break;
            }
        }
    }
}
