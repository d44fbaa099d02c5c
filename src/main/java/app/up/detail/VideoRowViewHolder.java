/*
 * Shows one section as a title above a horizontal list of videos, backed by a FeedAdapter. The
 * constructor sets up the inner RecyclerView and installs RowAttachListener, which gives every
 * item key navigation through KeyNavListener. The callbacks passed in are stored here for that
 * navigation: onLoadMore is called at the right end, and focusEdgeCheck is asked when up has no
 * target. focusPosition is the entry point that ScrollStepRunnable and others use to move focus to
 * an item once layout allows it.
 */
package app.up.detail;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.CallbackAction;
import app.compat.PlayerSource;
import app.detail.load.FeedAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class VideoRowViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final PlayerSource binding;
    public final FeedAdapter adapter;
    /**
     * May be null; KeyNavListener checks it before calling and then treats up at the top edge as
     * unhandled.
     */
    public final Function0 focusEdgeCheck;
    public final Function2 onLoadMore;
    public final Function3 onVideoClick;
    /**
     * Set by SectionAdapter on bind and on updateSection, and read when a load-more request is
     * sent. It stays null until the first bind.
     */
    public UpSectionRequest currentItem;

    public VideoRowViewHolder(PlayerSource binding, Function3 onVideoClick, Function2 onRequestLoadMore, Function0 callback) {
        super((ConstraintLayout) binding.first);
        Intrinsics.checkNotNullParameter(onVideoClick, "onVideoClick");
        Intrinsics.checkNotNullParameter(onRequestLoadMore, "onRequestLoadMore");
        this.binding = binding;
        this.onVideoClick = onVideoClick;
        this.onLoadMore = onRequestLoadMore;
        this.focusEdgeCheck = callback;

        FeedAdapter feedAdapter = new FeedAdapter(new ActionLambda(this, 1), null, null, 2131166292, null, null, null, 100);
        this.adapter = feedAdapter;

        ConstraintLayout root = (ConstraintLayout) binding.first;
        Context context = root.getContext();

        // Orientation 0 is horizontal, not reversed, so left and right keys map to earlier and
        // later items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
        RecyclerView rvVideos = (RecyclerView) binding.second;
        rvVideos.setLayoutManager(layoutManager);
        // With no item animator, views reach their final positions at once after appends, which
        // the focus retries rely on when they look up holders.
        rvVideos.setItemAnimator(null);
        rvVideos.setAdapter(feedAdapter);

        rvVideos.addOnChildAttachStateChangeListener(new RowAttachListener(rvVideos, this));
    }

    public final void focusPosition(int i, int i2) {
        RecyclerView recycler = (RecyclerView) binding.second;
        Intrinsics.checkNotNullExpressionValue(recycler, "recyclerVideos");
        CallbackAction focusCheck = new CallbackAction(5, this, recycler);
        // The same CallbackAction is passed as both the visibility check and the retry callback.
        // The second int is the starting attempt count that FocusRetryRunnable compares with its
        // limit of 30.
        FocusRetryRunnable focusRetryRunnable = new FocusRetryRunnable(focusCheck, recycler, i, i2, focusCheck, this);
        recycler.post(focusRetryRunnable);
    }
}
