/*
 * Drives scroll-triggered work for many screens through one RecyclerView.OnScrollListener; kind
 * fixes both which owner type target is cast to and what happens. Most kinds watch downward
 * scrolling. Once the last visible row comes within a small distance of the end of the owner's
 * item list, they call the owner's load-more method, unless it is already loading or out of pages.
 * Kind 9 reacts to horizontal scrolling of a player list. Kind 10 keeps a thumbnail strip's
 * centered selection in step with drags, using a flag shared between onScrollStateChanged and
 * onScrolled. All load state lives in the owner objects; this class keeps none of its own.
 */
package app.browse;

import android.os.SystemClock;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.following.FollowingListActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.player.SponsorSubmitThumbnailStripView;
import blbl.cat3399.feature.tag.TagDetailActivity;
import blbl.cat3399.feature.video.RegionDetailActivity;

import app.category2.PlayerFragment;
import app.category2.RecommendAdapter;
import app.category2.SearchViewModel;
import app.detail.load.FeedAdapter;
import app.detail.load.FeedFragment;
import app.feed2.FollowingAdapter;
import app.feed3.CardListFragment;
import app.feed3.FolderDetailFragment;
import app.feed3.HistoryListAdapter;
import app.feed3.GridFragment;
import app.home.SearchFragment;
import app.log.AppLog;
import app.player.PlayerUiHelper;
import app.cache.FeedUiState;
import app.search.ui.SearchController;
import app.search.ui.SearchState;
import app.search.ui.SearchViewController;
import app.up.detail.MixedListAdapter;

// Shared scroll listener; kind selects the owner and how it reacts (mostly loading the next page near the end).
// The merged library body (the fast scroller's onScrolled) is left out: the real library runs its own.
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in both callbacks: onScrolled has branches for kinds 0 to 14,
     * onScrollStateChanged only for 9 and 10, and any other value makes both callbacks do nothing.
     */
    public final int kind;
    /**
     * Cast to the class the kind expects at every callback, so pairing a kind with a different
     * owner type throws ClassCastException on the first scroll event rather than at construction.
     */
    public final Object target;

    public PagingScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * newState follows RecyclerView's constants: 0 is idle, 1 is dragging, 2 is settling.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 9:
                // canScrollHorizontally(1) is false once the list cannot move further in the
                // positive direction, so this reacts only at that end, and only when dragging
                // starts or scrolling stops; settling (2) is ignored.
                if ((newState == 1 || newState == 0) && !recyclerView.canScrollHorizontally(1)) {
                    PlayerUiHelper.onListEnd((PlayerActivity) target);
                }
                return;
            case 10:
                SponsorSubmitThumbnailStripView thumbnailStripView = (SponsorSubmitThumbnailStripView) target;
                // On idle, a drag that was in progress is finished: the centered time is committed
                // with true, the flag is cleared, and ancestors may intercept touches again.
                if (newState == 0) {
                    // sizeReady is set in the dragging branch below, so an idle state reached
                    // without a preceding drag commits nothing and leaves the parent untouched.
                    if (thumbnailStripView.sizeReady) {
                        SponsorSubmitThumbnailStripView.selectCenteredTime(thumbnailStripView, true);
                        thumbnailStripView.sizeReady = false;
                        ViewParent parent = thumbnailStripView.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Settling (2) leaves both the flag and the parent's intercept setting unchanged.
                if (newState != 1) {
                    return;
                }
                // Set when a drag starts, so onScrolled and the next idle state can tell the user
                // is moving the strip.
                thumbnailStripView.sizeReady = true;
                ViewParent parent2 = thumbnailStripView.getParent();
                if (parent2 != null) {
                    // Asks ancestors not to intercept touch events, so no parent takes over the
                    // horizontal drag midway; the idle branch above releases this.
                    parent2.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The paging kinds share one pattern. They ignore anything but downward motion (dy>0) and skip
     * when the owner is loading or exhausted. They then load when remaining = size - lastVisible -
     * 1 is at or under a per-kind threshold. Example with threshold 8 and 40 items: last visible
     * 31 gives 8 and loads, while last visible 30 gives 9 and waits. Repeated triggers during a
     * load are held back only by the owner's loading check.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int kind = this.kind;
        Object target = this.target;
        // This switch has no default, so kinds without a case do nothing here.
        switch (kind) {
            case 0:
                // Upward and zero-delta scroll events never trigger paging, so loading starts only
                // from downward movement.
                if (dy <= 0) {
                    return;
                }
                ItemListFragment itemListFragment = (ItemListFragment) target;
                // A set loading or endReached flag on the pager's current FeedUiState stops the
                // check before any position math.
                if (((FeedUiState) itemListFragment.pager.value).loading || ((FeedUiState) itemListFragment.pager.value).endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a GridLayoutManager is handled; with any other manager, or none, this kind
                // does nothing.
                GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                if (gridLayoutManager != null) {
                    // findLastVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid
                    // out. That makes remaining equal to size, so a load starts when the list
                    // holds 8 items or fewer.
                    int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                    FeedAdapter feedAdapter = itemListFragment.adapter;
                    int size = feedAdapter.items.size();
                    // An empty list never triggers a load here, whatever the last position is.
                    if (size <= 0 || (size - lastPosition) - 1 > 8) {
                        return;
                    }
                    itemListFragment.loadData(false);
                    return;
                }
                return;
            case 1:
                if (dy <= 0) {
                    return;
                }
                app.feed2.FeedFragment followFragment = (app.feed2.FeedFragment) target;
                // This owner tracks paging with separate loading and hasMore flags instead of a
                // FeedUiState, so the end test is the negation of followingHasMore.
                if (followFragment.followingLoading || !followFragment.followingHasMore) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                // Accepts any LinearLayoutManager, which includes GridLayoutManager as a subclass.
                LinearLayoutManager linearLayoutManager = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
                if (linearLayoutManager != null) {
                    int lastPosition2 = linearLayoutManager.findLastVisibleItemPosition();
                    FollowingAdapter followAdapter = followFragment.followingAdapter;
                    int size2 = followAdapter.items.size();
                    // Threshold 6: with 20 items, last visible 13 gives 6 and loads, while 12
                    // gives 7 and waits.
                    if (size2 <= 0 || (size2 - lastPosition2) - 1 > 6) {
                        return;
                    }
                    app.feed2.FeedFragment.loadMoreFollowing(followFragment);
                    return;
                }
                return;
            case 2:
                if (dy <= 0) {
                    return;
                }
                FollowingListActivity followingListActivity = (FollowingListActivity) target;
                if (((FeedUiState) followingListActivity.pager.value).loading || ((FeedUiState) followingListActivity.pager.value).endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager3 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager2 = layoutManager3 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager3 : null;
                if (gridLayoutManager2 != null) {
                    int lastPosition3 = gridLayoutManager2.findLastVisibleItemPosition();
                    MixedListAdapter mixedListAdapter = followingListActivity.adapter;
                    int size3 = mixedListAdapter.items.size();
                    // Threshold 12, so this list asks for the next page earlier than the 8-item
                    // kinds: 50 items with last visible 37 gives 12 and loads.
                    if (size3 <= 0 || (size3 - lastPosition3) - 1 > 12) {
                        return;
                    }
                    followingListActivity.loadData(false);
                    return;
                }
                return;
            case 3:
                if (dy <= 0) {
                    return;
                }
                SearchFragment homeFragment = (SearchFragment) target;
                // Paging stops when hasMorePages is false rather than on an endReached flag.
                if (homeFragment.loading || !homeFragment.hasMorePages) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager4 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager3 = layoutManager4 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager4 : null;
                if (gridLayoutManager3 != null) {
                    int lastPosition4 = gridLayoutManager3.findLastVisibleItemPosition();
                    RecommendAdapter categoryAdapter = homeFragment.adapter;
                    int size4 = categoryAdapter.items.size();
                    if (size4 <= 0 || (size4 - lastPosition4) - 1 > 8) {
                        return;
                    }
                    homeFragment.loadPage(false);
                    return;
                }
                return;
            case 4:
                if (dy <= 0) {
                    return;
                }
                PlayerFragment categoryFragment = (PlayerFragment) target;
                if (categoryFragment.loading || categoryFragment.endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager5 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager4 = layoutManager5 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager5 : null;
                if (gridLayoutManager4 != null) {
                    int lastPosition5 = gridLayoutManager4.findLastVisibleItemPosition();
                    RecommendAdapter categoryAdapter2 = categoryFragment.adapter;
                    int size5 = categoryAdapter2.items.size();
                    if (size5 <= 0 || (size5 - lastPosition5) - 1 > 8) {
                        return;
                    }
                    categoryFragment.requestPage(false);
                    return;
                }
                return;
            case 5:
                if (dy <= 0) {
                    return;
                }
                SearchViewModel searchViewModel = (SearchViewModel) target;
                // For this owner, pageState plays the role that pager plays for the others.
                if (((FeedUiState) searchViewModel.pageState.value).loading || ((FeedUiState) searchViewModel.pageState.value).endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager6 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager5 = layoutManager6 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager6 : null;
                if (gridLayoutManager5 != null) {
                    int lastPosition6 = gridLayoutManager5.findLastVisibleItemPosition();
                    RecommendAdapter categoryAdapter3 = searchViewModel.adapter;
                    int size6 = categoryAdapter3.items.size();
                    if (size6 <= 0 || (size6 - lastPosition6) - 1 > 8) {
                        return;
                    }
                    searchViewModel.loadNextPage(false);
                    return;
                }
                return;
            case 6:
                if (dy <= 0) {
                    return;
                }
                CardListFragment cardListFragment = (CardListFragment) target;
                if (((FeedUiState) cardListFragment.loadState.value).loading || ((FeedUiState) cardListFragment.loadState.value).endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager7 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager6 = layoutManager7 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager7 : null;
                if (gridLayoutManager6 != null) {
                    int lastPosition7 = gridLayoutManager6.findLastVisibleItemPosition();
                    RecommendAdapter categoryAdapter4 = cardListFragment.adapter;
                    int size7 = categoryAdapter4.items.size();
                    if (size7 <= 0 || (size7 - lastPosition7) - 1 > 8) {
                        return;
                    }
                    cardListFragment.fetchCards(false);
                    return;
                }
                return;
            case 7:
                if (dy <= 0) {
                    return;
                }
                FolderDetailFragment folderDetailFragment = (FolderDetailFragment) target;
                if (folderDetailFragment.loading || folderDetailFragment.endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager8 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager7 = layoutManager8 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager8 : null;
                if (gridLayoutManager7 != null) {
                    int lastPosition8 = gridLayoutManager7.findLastVisibleItemPosition();
                    FeedAdapter feedAdapter2 = folderDetailFragment.adapter;
                    int size8 = feedAdapter2.items.size();
                    if (size8 <= 0 || (size8 - lastPosition8) - 1 > 8) {
                        return;
                    }
                    folderDetailFragment.loadPage(false);
                    return;
                }
                return;
            case 8:
                if (dy <= 0) {
                    return;
                }
                GridFragment typeOption = (GridFragment) target;
                if (((FeedUiState) typeOption.loader.value).loading || ((FeedUiState) typeOption.loader.value).endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager9 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager8 = layoutManager9 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager9 : null;
                if (gridLayoutManager8 != null) {
                    int lastPosition9 = gridLayoutManager8.findLastVisibleItemPosition();
                    HistoryListAdapter historyListAdapter = typeOption.adapter;
                    int size9 = historyListAdapter.items.size();
                    if (size9 <= 0 || (size9 - lastPosition9) - 1 > 8) {
                        return;
                    }
                    // Unlike the other kinds, loading goes through GridFragment's static helper,
                    // with the target itself as the first argument.
                    GridFragment.loadPageWithDefaults((GridFragment) target, false, 3);
                    return;
                }
                return;
            case 9:
                // Any rightward horizontal scroll (dx>0) calls onListEnd directly, without the
                // canScrollHorizontally end test used in onScrollStateChanged.
                if (dx <= 0) {
                    return;
                }
                PlayerUiHelper.onListEnd((PlayerActivity) target);
                return;
            case 10:
                SponsorSubmitThumbnailStripView thumbnailStripView = (SponsorSubmitThumbnailStripView) target;
                // While pendingScroll is set, the strip is not resynced to its center, so scroll
                // events arriving then leave the selection alone.
                if (thumbnailStripView.pendingScroll) {
                    return;
                }
                // Every other scroll event re-centers the selection. The time is pushed out with
                // false only while onScrollStateChanged has flagged a drag, and with true once
                // that drag reaches idle.
                thumbnailStripView.syncSelectedToCenter();
                if (thumbnailStripView.sizeReady) {
                    SponsorSubmitThumbnailStripView.selectCenteredTime(thumbnailStripView, false);
                    return;
                }
                return;
            case 11:
                if (dy <= 0) {
                    return;
                }
                SearchState logger = ((SearchViewController) target).state;
                // Load state is per search type: limiterFor(typeIndex) picks the FeedUiState
                // holder for the selected type, so switching types switches which flags gate
                // paging.
                FeedUiState value = (FeedUiState) logger.limiterFor(logger.typeIndex).value;
                if (value.loading || value.endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager10 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager9 = layoutManager10 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager10 : null;
                if (gridLayoutManager9 != null) {
                    int lastPosition10 = gridLayoutManager9.findLastVisibleItemPosition();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The count comes from the RecyclerView's attached adapter rather than an
                    // owner list; no adapter counts as 0 and never loads.
                    int count = adapter != null ? adapter.getItemCount() : 0;
                    if (count <= 0 || (count - lastPosition10) - 1 > 8) {
                        return;
                    }
                    SearchController searchLoader = ((SearchViewController) target).callbacks;
                    // The page request goes through the controller's callbacks, with the state's
                    // lastPosition as its first argument.
                    searchLoader.loadPage(logger.lastPosition, false);
                    return;
                }
                return;
            case 12:
                if (dy <= 0) {
                    return;
                }
                TagDetailActivity tagDetailActivity = (TagDetailActivity) target;
                if (tagDetailActivity.loading || tagDetailActivity.endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager11 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager10 = layoutManager11 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager11 : null;
                if (gridLayoutManager10 != null) {
                    int lastPosition11 = gridLayoutManager10.findLastVisibleItemPosition();
                    FeedAdapter feedAdapter3 = tagDetailActivity.adapter;
                    int size10 = feedAdapter3.items.size();
                    if (size10 <= 0 || (size10 - lastPosition11) - 1 > 8) {
                        return;
                    }
                    tagDetailActivity.loadNextPage(false);
                    return;
                }
                return;
            case 13:
                if (dy <= 0) {
                    return;
                }
                RegionDetailActivity regionDetailActivity = (RegionDetailActivity) target;
                // exhausted is this owner's end-of-data flag, used where other owners have
                // endReached.
                if (regionDetailActivity.loading || regionDetailActivity.exhausted) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager12 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager11 = layoutManager12 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager12 : null;
                if (gridLayoutManager11 != null) {
                    int lastPosition12 = gridLayoutManager11.findLastVisibleItemPosition();
                    FeedAdapter feedAdapter4 = regionDetailActivity.adapter;
                    int size11 = feedAdapter4.items.size();
                    if (size11 <= 0 || (size11 - lastPosition12) - 1 > 8) {
                        return;
                    }
                    regionDetailActivity.loadData(false);
                    return;
                }
                return;
            case 14:
                if (dy <= 0) {
                    return;
                }
                FeedFragment feedFragment = (FeedFragment) target;
                if (((FeedUiState) feedFragment.pager.value).loading || ((FeedUiState) feedFragment.pager.value).endReached) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager13 = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager12 = layoutManager13 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager13 : null;
                if (gridLayoutManager12 != null) {
                    int lastPosition13 = gridLayoutManager12.findLastVisibleItemPosition();
                    FeedAdapter feedAdapter5 = feedFragment.adapter;
                    int size12 = feedAdapter5.items.size();
                    if (size12 <= 0 || (size12 - lastPosition13) - 1 > 8) {
                        return;
                    }
                    // Before loading, this logs source, rid and uptime in milliseconds under tag
                    // VideoGrid. Each near-end trigger thus shows in the debug log with a clock
                    // that does not go backwards.
                    String source = feedFragment.getSource();
                    int rid = feedFragment.getRid();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    StringBuilder sb = new StringBuilder();
                    sb.append("near end source=");
                    sb.append(source);
                    sb.append(" rid=");
                    sb.append(rid);
                    sb.append(" t=");
                    sb.append(uptimeMillis);
                    String message = sb.toString();
                    AppLog.d("VideoGrid", message);
                    feedFragment.loadMore(false);
                    return;
                }
                return;
        }
    }
}
