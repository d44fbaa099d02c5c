package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;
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
    public final RecyclerView danmakuList;
    /** The layer the danmaku are drawn on. */
    public final DanmakuView danmakuView;
    /** The thin progress bar kept at the bottom while the persistent bottom progress setting is on. */
    public final ProgressBar miniProgressBar;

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
    }

    public static PlayerBinding inflate(LayoutInflater inflater) {
        return new PlayerBinding((FrameLayout) inflater.inflate(R.layout.activity_player, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
