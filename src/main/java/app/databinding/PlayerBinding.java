package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

import com.google.android.material.button.MaterialButton;
import blbl.cat3399.feature.player.HoldProgressImageButton;
import blbl.cat3399.feature.player.SegmentedProgressBar;
import blbl.cat3399.feature.player.SegmentedSeekBar;
import blbl.cat3399.feature.player.VideoShotPreviewView;
import blbl.cat3399.feature.player.danmaku.DanmakuView;

/** View binding of the video player screen (layout activity_player). */
public final class PlayerBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final LinearLayout infoRow;
    public final TextView titleText;
    public final TextView metaText;
    public final TextView hintText;
    public final TextView onlineCountText;
    /** The bottom card panel: its tab row and its card list. */
    public final LinearLayout bottomCardPanel;
    public final LinearLayout cardTabs;
    public final RecyclerView recommendList;
    /** The settings list at the screen's end side (PlayerUiHelper.showSettingsPanel); settingsRecycler is its other name. */
    public final RecyclerView danmakuList;
    /** The layer the danmaku are drawn on. */
    public final DanmakuView danmakuView;
    /** The thin progress bar kept at the bottom while the persistent bottom progress setting is on. */
    public final SegmentedProgressBar miniProgressBar;
    /** The frame the video is shown in. */
    public final AspectRatioFrameLayout playerContainer;
    /** The texture the engine draws the video into. */
    public final TextureView textureView;
    /** The control bar: play/pause, the seek bar and the skip-segment strip under it. */
    public final LinearLayout controlsBar;
    public final HoldProgressImageButton playPauseButton;
    public final SegmentedSeekBar seekProgress;
    public final SegmentedProgressBar progressBar;
    public final VideoShotPreviewView videoShotPreview;
    /** The frame the video is shown in, kept at the video's aspect ratio for the native engine. */
    public final AspectRatioFrameLayout videoFrame;
    public final TextView resumeHint;
    public final Button segmentSkipButton;
    public final LinearLayout endCard;
    /** The side panel (its lists: PlayerPanelBinding). */
    public final FrameLayout playerPanel;
    public final RecyclerView settingsRecycler;
    /** The side panel's comment list. */
    public final RecyclerView commentList;
    /** The time in the control bar: "position / duration" of the playing or the seek target. */
    public final TextView overlayText19;
    // Keys and controls: the controls row under the names its listeners and focus tasks use, its
    // speed and segment-submit buttons, the OSD line, and the segment submit panel.
    public final HoldProgressImageButton btnPlayPause;
    public final SegmentedSeekBar seekBar;
    public final TextView speedButton;
    public final ImageButton btnSponsorSubmit;
    public final ImageButton rotateButton;
    public final LinearLayout slotList;
    public final FrameLayout overlayContainer;
    public final TextView osdText;
    public final View sponsorSubmitOverlay;
    public final FrameLayout sponsorSubmitContainer;
    public final LinearLayout sponsorSubmitPanel;
    public final MaterialButton btnSponsorSubmitUpload;
    /** The info panel's buttons: the uploader's page, follow, like, coin, favourite. */
    public final TextView upButton;
    public final TextView followButton;
    public final TextView likeButton;
    public final TextView coinButton;
    public final TextView favButton;
    public final blbl.cat3399.feature.player.SponsorSubmitTimelineView sponsorSubmitTimeline;
    /** The diagnostics overlay (the stream's figures while the debug setting is on). */
    public final TextView overlayText01;
    public final blbl.cat3399.feature.player.SponsorSubmitThumbnailStripView sponsorSubmitThumbnails;

    private PlayerBinding(FrameLayout root) {
        this.root = root;
        this.playerView = root.findViewById(R.id.player_view);
        this.infoRow = root.findViewById(R.id.info_row);
        this.titleText = root.findViewById(R.id.title_text);
        this.metaText = root.findViewById(R.id.meta_text);
        this.hintText = root.findViewById(R.id.hint_text);
        this.onlineCountText = root.findViewById(R.id.online_count_text);
        this.bottomCardPanel = root.findViewById(R.id.bottom_card_panel);
        this.cardTabs = root.findViewById(R.id.card_tabs);
        this.recommendList = root.findViewById(R.id.recommend_list);
        this.danmakuList = root.findViewById(R.id.danmaku_list);
        this.danmakuView = root.findViewById(R.id.danmaku_view);
        this.miniProgressBar = root.findViewById(R.id.progress_mini);
        this.playerContainer = root.findViewById(R.id.cover_player_container);
        this.textureView = root.findViewById(R.id.texture_view);
        this.controlsBar = root.findViewById(R.id.controls_bar);
        this.playPauseButton = root.findViewById(R.id.btn_play_pause);
        this.seekProgress = root.findViewById(R.id.seek_progress);
        this.progressBar = root.findViewById(R.id.progress_segments);
        this.videoShotPreview = root.findViewById(R.id.video_shot_preview);
        this.videoFrame = root.findViewById(R.id.cover_player_container);
        this.resumeHint = root.findViewById(R.id.resume_hint);
        this.segmentSkipButton = root.findViewById(R.id.segment_skip_button);
        this.endCard = root.findViewById(R.id.end_card);
        this.playerPanel = root.findViewById(R.id.player_panel);
        this.commentList = root.findViewById(R.id.comment_list);
        this.overlayText19 = root.findViewById(R.id.tv_seek_time);
        this.btnPlayPause = playPauseButton;
        this.seekBar = seekProgress;
        this.speedButton = root.findViewById(R.id.btn_multi_speed);
        this.btnSponsorSubmit = root.findViewById(R.id.btn_sponsor_submit);
        this.rotateButton = root.findViewById(R.id.btn_rotate);
        this.slotList = controlsBar;
        this.overlayContainer = root.findViewById(R.id.overlay_container);
        this.osdText = root.findViewById(R.id.osd_text);
        this.sponsorSubmitOverlay = root.findViewById(R.id.sponsor_submit_scrim);
        this.sponsorSubmitContainer = root.findViewById(R.id.sponsor_submit_container);
        this.sponsorSubmitPanel = root.findViewById(R.id.sponsor_submit_panel);
        this.btnSponsorSubmitUpload = root.findViewById(R.id.btn_sponsor_submit_upload);
        this.upButton = root.findViewById(R.id.btn_up_page);
        this.followButton = root.findViewById(R.id.btn_follow);
        this.likeButton = root.findViewById(R.id.btn_like);
        this.coinButton = root.findViewById(R.id.btn_coin);
        this.favButton = root.findViewById(R.id.btn_fav);
        this.sponsorSubmitTimeline = root.findViewById(R.id.sponsor_submit_timeline);
        this.settingsRecycler = danmakuList;
        this.overlayText01 = root.findViewById(R.id.tv_overlay_01);
        this.sponsorSubmitThumbnails = root.findViewById(R.id.sponsor_submit_thumbnails);
    }

    public static PlayerBinding inflate(LayoutInflater inflater) {
        return new PlayerBinding((FrameLayout) inflater.inflate(R.layout.activity_player, null, false));
    }

    public VideoShotPreviewView getSeekPreview() {
        return videoShotPreview;
    }

    public RecyclerView getSettingsList() {
        return settingsRecycler;
    }

    public RecyclerView getRecyclerRecommend() {
        return recommendList;
    }

    /** The short-lived hint over the video: the hint line. */
    public TextView getTransientHint() {
        return hintText;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
