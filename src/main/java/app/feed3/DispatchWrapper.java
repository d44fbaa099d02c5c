package app.feed3;

import app.actions.FocusNavigator;
import app.util.UrlUtils;

import blbl.cat3399.feature.tag.TagDetailActivity;
import blbl.cat3399.feature.video.RegionDetailActivity;

/**
 * Shared implementation whose behaviour is selected by {@code type};
 * {@code target} holds the object it works on: the D-pad edge moves and load-more of the "my" pages
 * (0 CardListFragment, 1 FolderDetailFragment, 2 VideoGridFragment, 3 GridFragment, 4 MyLikeFragment,
 * 5 PagedFeedFragment) and of the tag (18) and region (any other type) grids.
 * The merged library bodies (media3 track names, HLS/DASH/audio callbacks, grpc pool and transport
 * listeners, OkHttp route and callback, ProfileInstaller logging) are left out: the real libraries
 * run their own. Type 8 (the player screen's host), which nothing constructs yet, waits in
 * DispatchWrapper.kinds.txt.
 */
public final class DispatchWrapper implements FocusNavigator {
    /**
     * Selects which branch every switch takes; the value is fixed at construction, so one instance
     * always behaves as the same variant.
     */
    public final int type;
    /**
     * Holds the object the chosen variant acts on; each method casts it to the type its variant
     * expects, so a mismatched type and target fails with a ClassCastException at the first call.
     */
    public Object target;

    /**
     * Returns whether the top-edge key was consumed; only type 2 passes through the helper's own
     * result, every other variant always reports it handled.
     */
    @Override
    public boolean canMoveUp() {
        switch (type) {
            case 0:
                {
                    UrlUtils.handleTopEdge((CardListFragment) target);
                    return true;
                }
            case 1:
                {
                    app.ui.FolderDetailBinding binding = ((FolderDetailFragment) target).binding;
                    S3.h_2.b(binding);
                    binding.btnBack.requestFocus();
                    return true;
                }
            case 2:
                return UrlUtils.handleTopEdge((VideoGridFragment) target);
            case 3:
                {
                    UrlUtils.handleTopEdge((GridFragment) target);
                    return true;
                }
            case 4:
                {
                    UrlUtils.handleTopEdge((MyLikeFragment) target);
                    return true;
                }
            case 5:
                {
                    UrlUtils.handleTopEdge((PagedFeedFragment) target);
                    return true;
                }
            case 18:
                {
                    app.databinding.DetailListBinding binding = ((TagDetailActivity) target).binding;
                    // The binding is cleared outside the view's lifetime; reaching here without
                    // one ends in the null-binding error rather than a silent no-op.
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
            default:
                {
                    app.databinding.DetailListBinding binding = ((RegionDetailActivity) target).binding;
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
        }
    }

    @Override
    public void moveRight() {
        switch (type) {
            case 0:
                UrlUtils.handleRightEdge((CardListFragment) target);
                return;
            case 1:
                break;
            case 2:
                UrlUtils.handleRightEdge((VideoGridFragment) target);
                break;
            case 3:
                UrlUtils.handleRightEdge((GridFragment) target);
                return;
            case 4:
                UrlUtils.handleRightEdge((MyLikeFragment) target);
                return;
            case 5:
                UrlUtils.handleRightEdge((PagedFeedFragment) target);
                return;
            default:
                return;
        }
    }

    /**
     * Requests the next page without forcing a refresh.
     */
    @Override
    public void moveDown() {
        switch (type) {
            case 0:
                ((CardListFragment) target).fetchCards(false);
                return;
            case 1:
                ((FolderDetailFragment) target).loadPage(false);
                return;
            case 2:
                break;
            case 3:
                GridFragment.loadPageWithDefaults((GridFragment) target, false, 3);
                break;
            case 18:
                {
                    int ignored = TagDetailActivity.instanceCount;
                    ((TagDetailActivity) target).loadNextPage(false);
                }
            // Type 18 has no break, so after loading it falls through into the empty return of
            // cases 4 and 5; adding code there would also run for type 18.
            case 4:
            case 5:
                return;
            default:
                {
                    int ignored = RegionDetailActivity.requestCode;
                    ((RegionDetailActivity) target).loadData(false);
                    return;
                }
        }
    }

    @Override
    public boolean moveLeft() {
        switch (type) {
            case 0:
                return UrlUtils.handleLeftEdge((CardListFragment) target);
            case 1:
                {
                    app.ui.FolderDetailBinding binding = ((FolderDetailFragment) target).binding;
                    S3.h_2.b(binding);
                    binding.btnBack.requestFocus();
                    return true;
                }
            case 2:
                return UrlUtils.handleLeftEdge((VideoGridFragment) target);
            case 3:
                return UrlUtils.handleLeftEdge((GridFragment) target);
            case 4:
                return UrlUtils.handleLeftEdge((MyLikeFragment) target);
            case 5:
                return UrlUtils.handleLeftEdge((PagedFeedFragment) target);
            case 18:
                {
                    app.databinding.DetailListBinding binding = ((TagDetailActivity) target).binding;
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
            default:
                {
                    app.databinding.DetailListBinding binding = ((RegionDetailActivity) target).binding;
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
        }
    }

    @Override
    public boolean canMoveDown() {
        switch (type) {
            case 0:
                return !((app.cache.FeedUiState) ((CardListFragment) target).loadState.value).loading;
            case 1:
                return !((FolderDetailFragment) target).loading;
            case 2:
                return false;
            case 3:
                return !((app.cache.FeedUiState) ((GridFragment) target).loader.value).loading;
            case 4:
                return false;
            case 5:
                return false;
            case 18:
                return !((TagDetailActivity) target).loading;
            default:
                return !((RegionDetailActivity) target).loading;
        }
    }

    public DispatchWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
