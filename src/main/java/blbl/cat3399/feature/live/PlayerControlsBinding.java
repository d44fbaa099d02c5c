/*
 * Looks up each view of the live player layout by id once, at construction, and keeps them in
 * public final fields, so the activity reaches views without repeated lookups. inflate builds the
 * tree with no parent, and the constructor casts the tree's root to FrameLayout, so the layout's
 * top view has to be one. findViewById results are not checked: an id missing from the layout
 * leaves its field null.
 */
package blbl.cat3399.feature.live;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;
import blbl.cat3399.feature.player.danmaku.DanmakuView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the live player (layout/activity_live_player): the video frame and its texture,
 * the danmaku layer, the stats overlay, the buffering speed panel, the loading spinner, the control row and the side panel with its list. The
 * code names the panel sponsorCard and its list both danmakuList and recyclerView.
 */
public final class PlayerControlsBinding {
    public final FrameLayout root;
    public final AspectRatioFrameLayout videoFrame;
    public final TextureView textureView;
    public final DanmakuView danmakuView;
    public final ProgressBar loadingView;
    /** The debug stats overlay. */
    public final TextView overlayText01;
    /** The buffering panel and its download speed text. */
    public final View gesturePanel;
    public final TextView overlayText00;
    public final View controls;
    public final ImageButton playPauseButton;
    public final ImageButton playlistButton;
    public final ImageButton rotateButton;
    public final ImageButton lockButton;
    public final TextView infoText;
    public final MaterialCardView sponsorCard;
    public final RecyclerView danmakuList;
    public final RecyclerView recyclerView;

    /**
     * Private, so inflate is the only way to build a binding.
     */
    private PlayerControlsBinding(View root) {
        this.root = (FrameLayout) root;
        this.videoFrame = root.findViewById(R.id.live_video_frame);
        this.textureView = root.findViewById(R.id.live_texture_view);
        this.danmakuView = root.findViewById(R.id.live_danmaku_view);
        this.loadingView = root.findViewById(R.id.live_loading_view);
        this.overlayText01 = root.findViewById(R.id.live_overlay_text);
        this.gesturePanel = root.findViewById(R.id.live_gesture_panel);
        this.overlayText00 = root.findViewById(R.id.live_buffer_speed);
        this.controls = root.findViewById(R.id.live_controls);
        this.playPauseButton = root.findViewById(R.id.live_btn_play_pause);
        this.playlistButton = root.findViewById(R.id.live_btn_playlist);
        this.rotateButton = root.findViewById(R.id.live_btn_rotate);
        this.lockButton = root.findViewById(R.id.live_btn_lock);
        this.infoText = root.findViewById(R.id.live_info_text);
        this.sponsorCard = root.findViewById(R.id.live_side_panel);
        this.danmakuList = root.findViewById(R.id.live_panel_list);
        // Assigned from danmakuList rather than looked up again: both fields hold the same
        // RecyclerView, so an adapter set through one is seen through the other.
        this.recyclerView = this.danmakuList;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root
        // unattached; setContentView attaches it afterwards.
        return new PlayerControlsBinding(inflater.inflate(R.layout.activity_live_player, null, false));
    }
}
