/*
 * Shows one season's episodes under a header, and from that header starts playback or a follow
 * toggle. onCreate puts the header adapter and the episode adapter into one ConcatAdapter, draws
 * the header once with no season loaded, and starts the first load. Each load gets a rising
 * request id from reload. applyDetail and updateUi are static and take the activity as an
 * argument, so a load's result can be applied from outside the instance. continueEpisode is the
 * single pick behind both the header's play text and the play button. The follow toggle runs as
 * one job at a time, guarded by followJob.
 */
package blbl.cat3399.feature.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.detail.load.BangumiHeaderAdapter;
import app.feed.card.SeasonDetail;
import app.feed3.BangumiDetailLoaderKt;
import app.feed3.HeaderFocusTask;
import app.feed3.ToggleFollowKt;
import blbl.cat3399.R;
import blbl.cat3399.feature.player.PlayerActivity;
import g2.BangumiDetailBinding;
import g2.TextCardBinding;
import host.HostActivity;
import model.Episode;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The series (anime / drama season) detail screen. Opened with extras season_id and/or ep_id,
 * is_drama, and optionally continue_ep_id / continue_ep_index (the episode to continue from).
 * Loads the season through app.feed3's loader, shows a header (title, play, follow) above the
 * episode list; an episode plays in PlayerActivity; pull or refresh reloads.
 */
public final class BangumiDetailActivity extends HostActivity {
    /** Read by HeaderFocusTask; nothing else is kept in it. */
    public static int classInit;

    /**
     * Inflated in onCreate before anything else touches the views; reload and applyDetail both
     * reach the recycler and swipe layout through it.
     */
    public BangumiDetailBinding binding;
    public BangumiHeaderAdapter headerAdapter;
    /**
     * Holds the activity so a row click can call play; it is created with the field, before
     * onCreate runs, but gets no rows until applyDetail.
     */
    public final EpisodeAdapter episodeAdapter = new EpisodeAdapter(this);
    /** The episode id the screen was opened with (null when none). */
    public final MutableStateFlow<Long> epIdFlow = StateFlowKt.MutableStateFlow(null);
    /** Id of the latest load; only that load may end the refresh indicator. */
    public int currentRequestId;
    /** The season id the server answered with (null until the first load). */
    public Long resolvedSeasonId;
    /**
     * applyDetail posts the header focus task only while this is false, so focus is moved for the
     * first load and not for later refreshes.
     */
    public boolean loadedOnce;
    /**
     * Picks which follow label updateUi shows, and is handed to the follow request as the state to
     * flip from.
     */
    public boolean followed;
    /** The running follow/unfollow request, null when none. */
    public Job followJob;
    /**
     * Stays null until applyDetail; updateUi then shows an empty title, and continueEpisode
     * returns null, so the play button does nothing.
     */
    public SeasonDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BangumiDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing ep_id reads as -1, and the next line turns it and any other non-positive value
        // into null, so the flow never holds 0 or -1.
        long epId = getIntent().getLongExtra("ep_id", -1L);
        epIdFlow.setValue(epId > 0L ? epId : null);
        // The header's first click plays the chosen continue episode and the second flips the
        // follow state.
        headerAdapter = new BangumiHeaderAdapter(v -> playContinueEpisode(), v -> toggleFollow());
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The header rows come first in the ConcatAdapter, so the episode rows start below it in
        // adapter positions.
        binding.recycler.setAdapter(new ConcatAdapter(headerAdapter, episodeAdapter));
        // A pull passes true while the first load passes false; both go through the same
        // request-id path.
        binding.swipeRefresh.setOnRefreshListener(() -> reload(true));
        // Drawn before any data, so the header shows an empty title and the plain play text,
        // because continueEpisode still returns null.
        updateUi(this);
        reload(false);
    }

    /** The season to load: the one the server answered with, else the season_id extra, else null. */
    public Long currentSeasonId() {
        // The server's answer wins over the extra, so a screen opened with only ep_id gets a
        // season id after its first load and can then follow.
        if (resolvedSeasonId != null) {
            return resolvedSeasonId;
        }
        long seasonId = getIntent().getLongExtra("season_id", -1L);
        // Same rule as ep_id: the -1 default and 0 both mean no season.
        return seasonId > 0L ? seasonId : null;
    }

    public boolean isDrama() {
        return getIntent().getBooleanExtra("is_drama", false);
    }

    /** Starts a new load; a load still running is superseded (its result is dropped). */
    public void reload(boolean refreshing) {
        // Pre-increment gives the first load id 1; a pull during it makes the next id 2, and load
        // 1's result then no longer matches currentRequestId.
        int requestId = ++currentRequestId;
        // The indicator is turned on for the first load too, not only for pulls.
        binding.swipeRefresh.setRefreshing(true);
        // Launched in the lifecycle scope, so the load is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> BangumiDetailLoaderKt.loadBangumiDetail(this, requestId, continuation));
    }

    /** Takes a loaded season: its episodes go to the list, and the first load puts focus on the header. */
    public static void applyDetail(BangumiDetailActivity activity, SeasonDetail detail) {
        activity.detail = detail;
        // The adapter's list is replaced as a whole, so a refresh with fewer episodes drops the
        // old extra rows.
        activity.episodeAdapter.setItems(detail.episodes);
        if (!activity.loadedOnce) {
            // Posted to the recycler so the focus move runs after the new rows are laid out.
            activity.binding.recycler.post(new HeaderFocusTask(activity, 0));
        }
    }

    /** Header texts from the loaded season, the episode to continue and the follow state. */
    public static void updateUi(BangumiDetailActivity activity) {
        SeasonDetail detail = activity.detail;
        Episode next = activity.continueEpisode();
        // The continue text needs both a found episode and a continue extra; with no extra the
        // button still plays the first episode but reads as plain play.
        String primary = next != null && activity.hasContinueExtra()
                ? activity.getString(R.string.bangumi_continue, label(next))
                : activity.getString(R.string.bangumi_play);
        // Four labels: the drama or bangumi wording, each in a followed and a not-followed form.
        int followRes = activity.isDrama()
                ? (activity.followed ? R.string.drama_followed : R.string.drama_follow)
                : (activity.followed ? R.string.bangumi_followed : R.string.bangumi_follow);
        activity.headerAdapter.update(detail != null ? detail.title : "", primary, activity.getString(followRes));
    }

    private boolean hasContinueExtra() {
        // Only the keys' presence counts, so an extra holding -1 still switches the header to the
        // continue text.
        return getIntent().hasExtra("continue_ep_id") || getIntent().hasExtra("continue_ep_index");
    }

    /** The episode to continue from (continue_ep_id, else continue_ep_index), else the first; null before loading. */
    Episode continueEpisode() {
        List<Episode> episodes = detail != null ? detail.episodes : null;
        if (episodes == null || episodes.isEmpty()) {
            return null;
        }
        // With no continue_ep_id the -1 default never matches, because the loop only compares when
        // the id is positive.
        long continueId = getIntent().getLongExtra("continue_ep_id", -1L);
        for (Episode episode : episodes) {
            if (continueId > 0L && episode.epId == continueId) {
                return episode;
            }
        }
        int index = getIntent().getIntExtra("continue_ep_index", -1);
        // Bounds-checked: continue_ep_index 5 with 3 episodes fails the check and falls through to
        // the first episode.
        if (index >= 0 && index < episodes.size()) {
            return episodes.get(index);
        }
        return episodes.get(0);
    }

    private void playContinueEpisode() {
        Episode episode = continueEpisode();
        // Before the first load there is no episode, so a press on the play button is dropped.
        if (episode != null) {
            play(episode);
        }
    }

    /** Opens the episode in the player. */
    void play(Episode episode) {
        Intent intent = new Intent(this, PlayerActivity.class)
                .putExtra("bvid", episode.bvid)
                .putExtra("cid", episode.cid != null ? episode.cid : -1L)
                .putExtra("aid", episode.aid != null ? episode.aid : -1L)
                .putExtra("ep_id", episode.epId);
        startActivity(intent);
    }

    /** Follows or unfollows the season; ignored while a request runs or before the season is known. */
    private void toggleFollow() {
        Long seasonId = currentSeasonId();
        // A second tap while a request runs is ignored, as is any tap before a season id is known
        // from the extra or the server.
        if (followJob != null || seasonId == null) {
            return;
        }
        // Copied before launch, so the request flips the state as it was at the tap even if
        // followed changes while it runs.
        boolean currentlyFollowed = followed;
        followJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ToggleFollowKt.toggleFollow(currentlyFollowed, this, seasonId, continuation));
    }

    static String label(Episode episode) {
        String longTitle = episode.longTitle != null ? episode.longTitle : "";
        // For example, title "1" with long title "Start" gives "1 Start"; a null or empty long
        // title gives "1" alone.
        return longTitle.isEmpty() ? episode.title : episode.title + " " + longTitle;
    }

    /** The episode rows under the header. */
    public static final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {
        final BangumiDetailActivity activity;
        public final ArrayList<Episode> items = new ArrayList<>();

        EpisodeAdapter(BangumiDetailActivity activity) {
            this.activity = activity;
        }

        void setItems(List<Episode> episodes) {
            items.clear();
            // The adapter keeps its own list: later changes to the season's episode list do not
            // reach the rows until setItems runs again.
            items.addAll(episodes);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row reuses the item_search_suggest layout; its root must be a MaterialCardView
            // with a tv_label text view, as the casts in the next line need.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggest, parent, false);
            return new Holder(new TextCardBinding((MaterialCardView) view, (TextView) view.findViewById(R.id.tv_label)));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Episode episode = items.get(position);
            holder.binding.text.setText(label(episode));
            // The listener is set again on every bind and holds the episode for this position, so
            // a recycled row plays its new episode.
            holder.binding.root.setOnClickListener(v -> activity.play(episode));
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextCardBinding binding;

            Holder(TextCardBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }
    }
}
