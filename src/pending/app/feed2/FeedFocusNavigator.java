package app.feed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.FocusNavigator;
import app.binding.FollowingBindingHolder;
import app.tasks.ItemUpdateRunnable;

/**
 * Mode 0 drives the following list and any other mode drives the video list; focus moving right is
 * never handled here.
 */
public final class FeedFocusNavigator implements FocusNavigator {
    public final int mode;
    public final FeedFragment fragment;

    public FeedFocusNavigator(FeedFragment feedFragment, int i) {
        mode = i;
        fragment = feedFragment;
    }

    private final void noop() {}

    private final void noopAlt() {}

    @Override
    public final boolean moveFocusRight() {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onFocusLeave() {
        // Nothing happens when focus leaves in any mode.
        int i = mode;
    }

    @Override
    public final void loadMore() {
        switch (mode) {
            case 0:
                FeedFragment.loadMoreFollowing(fragment);
                return;
            default:
                fragment.loadMoreVideos();
                return;
        }
    }

    @Override
    public final boolean moveFocusLeft() {
        FeedFragment feedFragment = fragment;
        switch (mode) {
            case 0:
                return false;
            default:
                // Leaving the video list to the left returns focus to the following list, unless
                // that list's binding is already gone.
                FollowingBindingHolder followingBindingHolder = feedFragment.followingBinding;
                if (followingBindingHolder == null) {
                    return false;
                }
                View recyclerViewFinal = (RecyclerView) followingBindingHolder.tertiaryView;
                FollowingHolderCheck followingHolderCheck = new FollowingHolderCheck(feedFragment, followingBindingHolder, 0);
                // Posted rather than run directly so focus moves after the current key event; the
                // check stops it if the binding was replaced in between.
                recyclerViewFinal.post(new ItemUpdateRunnable(followingHolderCheck, recyclerViewFinal, followingHolderCheck, 7, false));
                return true;
        }
    }

    @Override
    public final boolean canLoadMore() {
        switch (mode) {
            case 0:
                // Loading is refused while a load for the same list is still running, which keeps
                // requests from overlapping.
                return !fragment.followingLoading;
            default:
                return !fragment.videoLoading;
        }
    }
}
