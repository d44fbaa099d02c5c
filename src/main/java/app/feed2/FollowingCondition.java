/*
 * Answers questions about FeedFragment's state by mode. Modes 0 to 2 report whether the following
 * binding exists and the view is ready. Mode 3 captures the current page, offset and selected mid
 * as a FeedContinuationCursor. Any other mode reports whether a following is selected and no video
 * load is running.
 */
package app.feed2;

import app.binding.FollowingBindingHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FollowingCondition extends Lambda implements Function0 {
    public final int mode;
    public final FeedFragment fragment;

    public FollowingCondition(FeedFragment feedFragment, int i) {
        super(0);
        mode = i;
        fragment = feedFragment;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        FeedFragment feedFragment = fragment;
        switch (i) {
            case 0: {
                FollowingBindingHolder binding = feedFragment.followingBinding;
                return (binding == null || !feedFragment.isViewReady()) ? false : true;
            }
            case 1: {
                FollowingBindingHolder binding = feedFragment.followingBinding;
                return (binding == null || !feedFragment.isViewReady()) ? false : true;
            }
            case 2: {
                FollowingBindingHolder binding = feedFragment.followingBinding;
                return (binding == null || !feedFragment.isViewReady()) ? false : true;
            }
            case 3:
                return new FeedContinuationCursor(feedFragment.page, feedFragment.offset, feedFragment.selectedMid);
            default:
                // A selectedMid of 0 counts as no selection and gives false; e.g. mid 42 with no
                // load in flight gives true.
                return Boolean.valueOf(feedFragment.selectedMid != 0L && !feedFragment.videoLoading);
        }
    }
}
