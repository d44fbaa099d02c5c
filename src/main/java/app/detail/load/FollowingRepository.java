/*
 * Reads the header's texts from the activity's fields and writes them into its views. reloadHeader
 * first has the activity reload the current video by its bvid and aid, then refreshHeader sets the
 * stat line and the uploader name.
 */
package app.detail.load;

import android.view.View;

import blbl.cat3399.feature.video.VideoDetailActivity;

/**
 * The header of the video detail page (cover, title, stat line, description, uploader button):
 * reloadHeader shows the activity's current video again, refreshHeader its stat line (with the
 * favourite state) and uploader after they changed.
 */
public final class FollowingRepository {
    public final VideoDetailActivity activity;

    public FollowingRepository(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public void reloadHeader() {
        VideoDetailActivity.onDetailLoaded(this.activity, this.activity.currentBvid, this.activity.currentAid);
        refreshHeader();
    }

    /** Whether the header can take focus (its play button is shown). */
    public boolean isHeaderFocusable() {
        return this.activity.binding.playButton.isShown();
    }

    public void refreshHeader() {
        app.databinding.DetailBinding views = this.activity.binding;
        String statLine = this.activity.statLine;
        // The favourite state has no button of its own here: it is told at the end of the stat line.
        if (this.activity.hasFavoriteFolders) {
            // For example, a stat line S becomes S followed by a dot and the favourite mark; with
            // no stat line, the mark stands alone.
            statLine = statLine != null ? statLine + " · 已收藏" : "已收藏";
        }
        views.stat.setText(statLine != null ? statLine : "");
        // The stat view is hidden only when there is neither a stat line nor a favourite.
        views.stat.setVisibility(statLine == null ? View.GONE : View.VISIBLE);
        String ownerName = this.activity.ownerName;
        views.upButton.setText(ownerName != null ? ownerName : "");
    }
}
