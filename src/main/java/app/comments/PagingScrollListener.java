/*
 * Drives infinite scrolling for three lists, chosen by kind: 0 is the SearchScreen comments list,
 * 1 is its thread list, and any other value is a FeedFragment video grid. On each downward scroll
 * it checks that the owner's list is active, that no load is running and that more pages exist. It
 * then compares the last visible position with the adapter's size and calls the owner's next-page
 * method near the end. owner and target are untyped and cast per kind, so the constructor
 * arguments must match the kind.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.Job;

import app.binding.FollowingBindingHolder;
import app.detail.load.FeedAdapter;
import app.feed2.FeedFragment;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects both the casts applied to owner and target and the load rule; SearchScreen
     * constructs kinds 0 and 1.
     */
    public final int kind;
    /**
     * A SearchScreen for kinds 0 and 1, a FeedFragment otherwise.
     */
    public final Object owner;
    /**
     * For kinds 0 and 1, the CommentAdapter whose item count is checked; otherwise a
     * FollowingBindingHolder whose primaryView is a SwipeRefreshLayout.
     */
    public final Object target;

    public PagingScrollListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    // Requests the next page once the last visible item comes close to the end of the list.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // i2 is the vertical scroll delta; upward scrolls and calls reporting zero never
                // load.
                if (i2 <= 0) {
                    return;
                }
                SearchScreen searchScreen = (SearchScreen) this.owner;
                // Acts only for the comments list while attached and not in thread mode; an active
                // searchJob means a page is already on its way, so no second request is made.
                if (((Boolean) searchScreen.isAttached.a()).booleanValue() && !searchScreen.isVideoMode()) {
                    Job job = searchScreen.searchJob;
                    if (job == null || !job.isActive()) {
                        ReplyState imageSearchState = searchScreen.imageSearchState;
                        if (imageSearchState.finished) {
                            return;
                        }
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        LinearLayoutManager linearLayoutManager = null;
                        // A GridLayoutManager also passes this check because it extends
                        // LinearLayoutManager; any other layout manager turns paging off.
                        if (layoutManager instanceof LinearLayoutManager) {
                            linearLayoutManager = (LinearLayoutManager) layoutManager;
                        }
                        if (linearLayoutManager == null) {
                            return;
                        }
                        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                        int size = ((CommentAdapter) this.target).items.size();
                        // Counts the items left below the last visible one. With 40 items and last
                        // visible position 33, 40 - 33 - 1 = 6 and the next page is requested; at
                        // position 32 the gap is 7 and nothing happens. An empty adapter never
                        // triggers a load.
                        if (size > 0 && (size - lastVisible) - 1 <= 6) {
                            SearchScreen.loadNextImagePage(searchScreen);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (i2 <= 0) {
                    return;
                }
                SearchScreen searchScreen2 = (SearchScreen) this.owner;
                // The thread branch mirrors kind 0 using videoJob, videoState and
                // loadNextVideoPage, and requires thread mode instead of comments mode.
                if (((Boolean) searchScreen2.isAttached.a()).booleanValue() && searchScreen2.isVideoMode()) {
                    Job job2 = searchScreen2.videoJob;
                    if (job2 == null || !job2.isActive()) {
                        ReplyState replyState = searchScreen2.videoState;
                        if (replyState.finished) {
                            return;
                        }
                        RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                        LinearLayoutManager linearLayoutManager2 = null;
                        if (layoutManager2 instanceof LinearLayoutManager) {
                            linearLayoutManager2 = (LinearLayoutManager) layoutManager2;
                        }
                        if (linearLayoutManager2 == null) {
                            return;
                        }
                        int lastVisible2 = linearLayoutManager2.findLastVisibleItemPosition();
                        int size2 = ((CommentAdapter) this.target).items.size();
                        if (size2 > 0 && (size2 - lastVisible2) - 1 <= 6) {
                            SearchScreen.loadNextVideoPage(searchScreen2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (i2 <= 0) {
                    return;
                }
                FeedFragment fragment = (FeedFragment) this.owner;
                // The feed grid skips while a video load runs, when videoHasMore is false, or
                // while the swipe-refresh layout is refreshing.
                if (fragment.videoLoading || !fragment.videoHasMore || ((SwipeRefreshLayout) ((FollowingBindingHolder) this.target).primaryView).isRefreshing()) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager3 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager = null;
                if (layoutManager3 instanceof GridLayoutManager) {
                    gridLayoutManager = (GridLayoutManager) layoutManager3;
                }
                if (gridLayoutManager == null) {
                    return;
                }
                int lastVisible3 = gridLayoutManager.findLastVisibleItemPosition();
                FeedAdapter feedAdapter = fragment.videoAdapter;
                if (feedAdapter != null) {
                    int size3 = feedAdapter.items.size();
                    // The grid uses a gap of 8: with 60 items, last visible position 51 leaves 60
                    // - 51 - 1 = 8 and more videos are loaded.
                    if (size3 > 0 && (size3 - lastVisible3) - 1 <= 8) {
                        fragment.loadMoreVideos();
                        return;
                    }
                    return;
                }
                // Reached only when videoAdapter was never assigned; the access then ends in an
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                throw null;
        }
    }
}
