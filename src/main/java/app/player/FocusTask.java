/*
 * Moves remote or keyboard focus to a part of the player screen when run, usually after being
 * posted to a view so that the target exists. The step chosen at construction selects the target.
 * Several steps fall back to another view, or post a follow-up task, when their first choice is
 * not available. Step 0 can re-post itself as step 2, and the player's click listener posts step
 * 9, which lands in the default branch.
 */
package app.player;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.view.ViewRunnable;

import blbl.cat3399.feature.player.PlayerActivity;

public final class FocusTask implements Runnable {
    public final int step;
    public final PlayerActivity activity;

    public FocusTask(PlayerActivity playerActivity, int i) {
        this.step = i;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        View focusView;
        PlayerActivity playerActivity = this.activity;
        switch (this.step) {
            case 0:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_focusSettingsPanel");
                // A list with no child yet has no first row to focus, so the list scrolls to the
                // top and posts step 2 to try again once children may have been laid out.
                View firstChild = playerActivity.getBinding().danmakuList.getChildAt(0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                    return;
                } else {
                    playerActivity.getBinding().danmakuList.scrollToPosition(0);
                    playerActivity.getBinding().danmakuList.post(new FocusTask(playerActivity, 2));
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_focusFirstControl");
                playerActivity.getBinding().btnPlayPause.requestFocus();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_focusSettingsPanel");
                View firstItem = playerActivity.getBinding().danmakuList.getChildAt(0);
                // Step 2 is the retry: if there is still no child, it focuses the list itself so
                // focus at least lands inside the panel.
                if (firstItem == null) {
                    focusView = playerActivity.getBinding().danmakuList;
                } else {
                    focusView = firstItem;
                }
                focusView.requestFocus();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_focusSeekBar");
                playerActivity.getBinding().seekBar.requestFocus();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_ensureBottomCardPanelFocus");
                RecyclerView.Adapter adapter = playerActivity.getBinding().recommendList.getAdapter();
                // A missing adapter counts as zero items. Only a non-empty recommendation list
                // gets list focus; otherwise the fallback target receives a posted ViewRunnable in
                // mode 3.
                if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                    PlayerUiHelper.focusBottomCardList(playerActivity);
                    return;
                } else {
                    View target = PlayerUiHelper.getBottomCardFocusTarget(playerActivity);
                    target.post(new ViewRunnable(target, 3));
                    return;
                }
            case 5:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_refreshBottomCardPanelContent");
                // Unlike steps 4 and 6, this step does not check for content and goes straight to
                // the fallback target.
                View fallback = PlayerUiHelper.getBottomCardFocusTarget(playerActivity);
                fallback.post(new ViewRunnable(fallback, 3));
                return;
            case 6:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_refreshBottomCardPanelContent");
                // Here readiness comes from the activity's bottomCardPanelReady flag rather than
                // from the adapter's item count.
                if (playerActivity.bottomCardPanelReady) {
                    PlayerUiHelper.focusBottomCardList(playerActivity);
                    return;
                } else {
                    View target = PlayerUiHelper.getBottomCardFocusTarget(playerActivity);
                    target.post(new ViewRunnable(target, 3));
                    return;
                }
            case 7:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_applyOsdButtonsVisibility");
                PlayerUiHelper.restoreOsdFocus(playerActivity);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_hideSponsorSubmitPanel");
                ImageButton sponsorButton = playerActivity.getBinding().btnSponsorSubmit;
                Intrinsics.checkNotNullExpressionValue(sponsorButton, "btnSponsorSubmit");
                // Tries the sponsor button first, then play/pause. Only when both tryFocus calls
                // return false does it restore the OSD's saved focus.
                if (!SponsorPanels.tryFocus(sponsorButton)) {
                    ImageButton playPauseButton = playerActivity.getBinding().btnPlayPause;
                    Intrinsics.checkNotNullExpressionValue(playPauseButton, "btnPlayPause");
                    if (!SponsorPanels.tryFocus(playPauseButton)) {
                        PlayerUiHelper.restoreOsdFocus(playerActivity);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached by any step other than 0 to 8, including the 9 posted when the sponsor
                // submit panel opens.
                Intrinsics.checkNotNullParameter(playerActivity, "$this_openSponsorSubmitPanel");
                SponsorPanels.focusSponsorSubmitPanel(playerActivity);
                return;
        }
    }
}
