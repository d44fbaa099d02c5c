/*
 * One click listener type for the player screen's buttons, where the action number given at
 * construction picks what a click does. Actions cover toggling like, coin, favorite, subtitles,
 * danmaku, speed and screen-on, showing or hiding panels, opening pages, and driving the sponsor
 * segment submission panel. Most handlers delegate to PlayerUiHelper or SponsorPanels, and several
 * then refresh the OSD. Action 6 does more: it checks that the current video can take a
 * submission, resets the submission state held on the activity, pauses playback and opens the
 * panel.
 */
package app.player;

import android.view.View;

import app.actions.ToastHelper;
import app.databinding.PlayerBinding;
import app.format.LogFormat;
import app.ijkplayer.PlayerController;
import kotlinx.coroutines.Job;
import app.log.AppLog;
import app.overlay.OverlayController;
import app.ranges.RangeUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util.StringUtils;
import app.util.TextHelpers;

import blbl.cat3399.feature.player.PlayerActivity;

import java.util.List;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            case 0:
                // Actions 0, 1 and 14 pass true to giveCoin, toggleFavorite and toggleLike, while
                // the info panel's actions 17 to 19 call the same helpers with false.
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerUiHelper.giveCoin(playerActivity, true);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerUiHelper.toggleFavorite(playerActivity, true);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerActivity.togglePlayPause(playerActivity);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerUiHelper.toggleSubtitles(playerActivity);
                // Refreshes the OSD after the toggle so its controls reflect the change; actions
                // 4, 5, 9, 11 and 12 follow the same pattern.
                PlayerUiHelper.refreshOsd(playerActivity, true);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerUiHelper.toggleDanmaku(playerActivity, true);
                PlayerUiHelper.refreshOsd(playerActivity, true);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Each click applies whatever nextPlaybackSpeed returns for this activity, so the
                // helper alone decides the order in which speeds cycle.
                PlayerUiHelper.setPlaybackSpeed(playerActivity, PlayerUiHelper.nextPlaybackSpeed(playerActivity), false);
                PlayerUiHelper.refreshOsd(playerActivity, true);
                return;
            case 6: {
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                List categories = SponsorPanels.CATEGORIES;
                PlayerController player = playerActivity.player;
                String message;
                // Without a player there is no position or play state to capture, so the click
                // only shows a toast.
                if (player == null) {
                    message = "\u64ad\u653e\u5668\u672a\u5c31\u7eea";
                } else {
                    String bvid = TextHelpers.trim(playerActivity.currentBvid).toString();
                    long cid = playerActivity.currentCid;
                    long durationMs = SponsorPanels.getVideoDurationMs(playerActivity);
                    // A submission needs a non-blank trimmed bvid, a positive cid and a positive
                    // duration. If any of these is missing, the code skips to the toast below.
                    if (!StringUtils.isBlank(bvid) && cid > 0L && durationMs > 0L) {
                        // Closes the bottom card, settings and side panels and deactivates the
                        // overlay, so they do not stay open behind the submit panel.
                        PlayerUiHelper.hideBottomCardPanel(playerActivity, false);
                        if (PlayerUiHelper.isSettingsPanelVisible(playerActivity)) {
                            PlayerUiHelper.hideSettingsPanel(playerActivity);
                        }
                        if (PlayerUiHelper.isSidePanelVisible(playerActivity)) {
                            PlayerUiHelper.hideSidePanel(playerActivity);
                        }
                        OverlayController overlayController = playerActivity.overlayController;
                        if (overlayController != null) {
                            overlayController.setActive(false);
                        }
                        // Play state must be read before the pause() call below, or it would come
                        // out false. Including playWhenReady also counts a player that is
                        // buffering while set to play.
                        boolean wasPlaying = player.isPlaying() || player.getPlayWhenReady();
                        // Clamps the position into [0, duration]: with a 120000 ms video, 125000
                        // becomes 120000 and -50 becomes 0.
                        long positionMs = RangeUtils.coerceIn(player.getCurrentPosition(), 0L, durationMs);
                        // Resets the activity-owned submission state in place. The draft marker
                        // timeline is emptied and its id and time counters go back to 1. The step
                        // returns to MARK, end and category are cleared, and busy is set to false.
                        SponsorSubmitPanelState state = playerActivity.sponsorSubmitState;
                        MarkerTimeline draft = state.draft;
                        draft.segments.clear();
                        draft.nextId = 1L;
                        draft.nextTime = 1L;
                        state.step = SponsorSubmitStep.MARK;
                        state.positionMs = RangeUtils.coerceAtLeast(positionMs, 0L);
                        state.endMs = null;
                        state.category = null;
                        state.wasPlaying = wasPlaying;
                        state.busy = false;
                        player.pause();
                        PlayerUiHelper.refreshOsd(playerActivity, false);
                        // Cancels any sponsor job left from earlier, so it does not keep running
                        // against the freshly reset state.
                        Job job = playerActivity.sponsorJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        PlayerUiHelper.hideOsd(playerActivity);
                        // Visibility 0 is View.VISIBLE; the overlay and the panel are both shown
                        // before focus is moved.
                        playerActivity.getBinding().sponsorSubmitOverlay.setVisibility(0);
                        playerActivity.getBinding().sponsorSubmitPanel.setVisibility(0);
                        PlayerBinding binding = playerActivity.getBinding();
                        // Step 9 falls to FocusTask's default branch, focusSponsorSubmitPanel.
                        // Posting it to the container lets it run after the visibility change has
                        // been processed.
                        FocusTask openTask = new FocusTask(playerActivity, 9);
                        binding.sponsorSubmitContainer.post(openTask);
                        SponsorPanels.setPanelActive(playerActivity, true);
                        AppLog logger = AppLog.INSTANCE;
                        // Logs a line shaped like open bvid=<id> cid=5 pos=3000ms duration=60000ms
                        // under the PlayerSponsorSubmit tag.
                        StringBuilder builder = new StringBuilder("open bvid=");
                        builder.append(bvid);
                        builder.append(" cid=");
                        builder.append(cid);
                        LogFormat.appendLabeled(builder, " pos=", positionMs, "ms duration=");
                        AppLog.info("PlayerSponsorSubmit", LogFormat.finishWithLong(builder, durationMs, "ms"), null);
                        return;
                    }
                    // Reached only when the player exists but one of the three checks fails; both
                    // messages go through the same ToastHelper call.
                    message = "\u5f53\u524d\u89c6\u9891\u6682\u4e0d\u652f\u6301\u4e0a\u4f20\u7247\u6bb5";
                }
                ToastHelper.show(playerActivity, message);
                return;
            }
            case 7:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.finish();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                if (PlayerUiHelper.isSettingsPanelVisible(playerActivity)) {
                    PlayerUiHelper.hideSettingsPanel(playerActivity);
                    return;
                } else {
                    PlayerUiHelper.showSettingsPanel(playerActivity, false);
                    return;
                }
            case 9:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Passes the negation of the current keepScreenOn setting, so each click flips it.
                playerActivity.applyScreenOn(!playerActivity.getSettings().keepScreenOn.value);
                PlayerUiHelper.refreshOsd(playerActivity, true);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                if (PlayerUiHelper.isSidePanelVisible(playerActivity)) {
                    PlayerUiHelper.hideSidePanel(playerActivity);
                    return;
                } else {
                    PlayerUiHelper.showSidePanel(playerActivity);
                    return;
                }
            case 11:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.openDetailPage();
                PlayerUiHelper.refreshOsd(playerActivity, true);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.getUpQuickCard().openUpPage();
                PlayerUiHelper.refreshOsd(playerActivity, true);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Delegates to the rotate button's own click handling rather than rotating here.
                playerActivity.getBinding().rotateButton.performClick();
                return;
            case 14:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                PlayerUiHelper.toggleLike(playerActivity, true);
                return;
            case 15:
                // Actions 15 to 19 belong to the info panel. Action 15 calls openUpPage like
                // action 12 but skips the OSD refresh.
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initPlayerInfoPanel");
                playerActivity.getUpQuickCard().openUpPage();
                return;
            case 16:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initPlayerInfoPanel");
                playerActivity.getUpQuickCard().toggleFollow();
                return;
            case 17:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initPlayerInfoPanel");
                PlayerUiHelper.toggleLike(playerActivity, false);
                return;
            case 18:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initPlayerInfoPanel");
                PlayerUiHelper.giveCoin(playerActivity, false);
                return;
            case 19:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initPlayerInfoPanel");
                PlayerUiHelper.toggleFavorite(playerActivity, false);
                return;
            case 20:
                // Actions 20 and 21 do the same thing: each hides the bottom card panel, passing
                // true.
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initBottomCardPanel");
                PlayerUiHelper.hideBottomCardPanel(playerActivity, true);
                return;
            case 21:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initBottomCardPanel");
                PlayerUiHelper.hideBottomCardPanel(playerActivity, true);
                return;
            case 22:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initBottomCardPanel");
                // Actions 22 to 24 open the bottom card panel on a different source: page, parts
                // or recommendations.
                PlayerUiHelper.openBottomCardPanel(playerActivity, SourceType.PAGE, true);
                return;
            case 23:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initBottomCardPanel");
                PlayerUiHelper.openBottomCardPanel(playerActivity, SourceType.PARTS, true);
                return;
            case 24:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initBottomCardPanel");
                PlayerUiHelper.openBottomCardPanel(playerActivity, SourceType.RECOMMEND, true);
                return;
            case 25:
                // Actions 25 and 27 both close the submit panel; 26 refocuses it and 28 submits
                // the marked segment.
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initSponsorSubmitPanel");
                SponsorPanels.hideSponsorSubmitPanel(playerActivity, true);
                return;
            case 26:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initSponsorSubmitPanel");
                SponsorPanels.focusSponsorSubmitPanel(playerActivity);
                return;
            case 27:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initSponsorSubmitPanel");
                SponsorPanels.hideSponsorSubmitPanel(playerActivity, true);
                return;
            case 28:
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initSponsorSubmitPanel");
                SponsorPanels.submitSegment(playerActivity);
                return;
            default:
                // Any action number outside 0 to 28 lands here and clears the segment marks.
                Intrinsics.checkNotNullParameter(playerActivity, "$this_initSponsorSubmitPanel");
                SponsorPanels.resetSegmentMarks(playerActivity);
                return;
        }
    }
}
