package app.player;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.settings.dialog.DialogHelper;
import blbl.cat3399.feature.player.PlayerActivity;

/**
 * The segment submit panel of the player screen (the panel views of the player layout) as the
 * controls' click listeners reach it: its categories, the video's length, showing, focusing and
 * hiding it, clearing its marks, and the upload, which asks for the category first; the pick runs
 * the submit (CardActionFunction's category callback).
 */
public final class SponsorPanels {
    public static final List<SponsorCategory> CATEGORIES = SponsorController.CATEGORIES;

    private SponsorPanels() {
    }

    public static long getVideoDurationMs(PlayerActivity activity) {
        return SponsorController.getDuration(activity);
    }

    /** The panel is now open (active) or closed; open, its state is shown and it takes the focus. */
    public static void setPanelActive(PlayerActivity activity, boolean active) {
        SponsorSubmitHelper.INSTANCE.refreshPanel(activity, active);
    }

    /** Hides the panel and its scrim; with restoreFocus the focus goes back to the controls' submit button. */
    public static void hideSponsorSubmitPanel(PlayerActivity activity, boolean restoreFocus) {
        activity.binding.sponsorSubmitOverlay.setVisibility(View.GONE);
        activity.binding.sponsorSubmitPanel.setVisibility(View.GONE);
        if (restoreFocus) {
            activity.binding.btnSponsorSubmit.requestFocus();
        }
    }

    public static void focusSponsorSubmitPanel(PlayerActivity activity) {
        activity.binding.btnSponsorSubmitUpload.requestFocus();
    }

    /** Clears the marked segments and the open marks. */
    public static void resetSegmentMarks(PlayerActivity activity) {
        SponsorSubmitPanelState state = activity.sponsorStore;
        state.getMarks().reset();
        state.setMarkStart(null);
        state.setMarkEnd(null);
        SponsorSubmitHelper.INSTANCE.refreshPanel(activity, false);
    }

    /** Asks for the marked segments' category; the pick uploads them. */
    public static void submitSegment(PlayerActivity activity) {
        List<String> labels = new ArrayList<>();
        for (SponsorCategory category : CATEGORIES) {
            labels.add(category.label);
        }
        DialogHelper.showSingleChoice(activity, "\u7247\u6bb5\u7c7b\u578b", labels, 0, null, null, new CardActionFunction(activity, 9), 0x60);
    }
}
