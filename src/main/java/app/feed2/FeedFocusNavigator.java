/*
 * Handles edge focus moves for FeedFragment's two lists. Moving down loads the next page of the
 * matching list unless that list is already loading. Moving left from the video list posts a
 * deferred sync toward the following list, guarded by a check on the binding it captured.
 */
package app.feed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.FocusNavigator;
import app.binding.FollowingBindingHolder;
import app.ui.scroll.DeferredTabSync;

/**
 * Mode 0 drives the following list and any other mode drives the video list; moving up out of a list
 * is never allowed here.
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
    public final boolean moveUp() {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void moveRight() {
        int i = mode;
    }

    @Override
    public final void moveDown() {
        switch (mode) {
            case 0:
                // The following list pages through a static FeedFragment helper, and the video
                // list through an instance method.
                FeedFragment.loadMoreFollowing(fragment);
                return;
            default:
                fragment.loadMoreVideos();
                return;
        }
    }

    @Override
    public final boolean moveLeft() {
        FeedFragment feedFragment = fragment;
        switch (mode) {
            case 0:
                return false;
            default:
                FollowingBindingHolder followingBindingHolder = feedFragment.followingBinding;
                // With no following binding, the move is reported as unhandled.
                if (followingBindingHolder == null) {
                    return false;
                }
                View recyclerViewFinal = (RecyclerView) followingBindingHolder.tertiaryView;
                FollowingHolderCheck followingHolderCheck = new FollowingHolderCheck(feedFragment, followingBindingHolder, 0);
                // FollowingHolderCheck answers true only while the captured binding is still the
                // fragment's current one and the view is ready, giving the posted task a way to
                // detect a recreated view.
                recyclerViewFinal.post(new DeferredTabSync(followingHolderCheck, recyclerViewFinal, followingHolderCheck, 7, false));
                return true;
        }
    }

    @Override
    public final boolean canMoveDown() {
        switch (mode) {
            case 0:
                // Reports false while a load for that list is in flight, so a further down move is
                // refused until it finishes.
                return !fragment.followingLoading;
            default:
                return !fragment.videoLoading;
        }
    }
}
