package app.feed2;

import app.binding.FollowingBindingHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Check used by posted focus work: the captured binding must still be the live one, so work queued
 * before the view was rebuilt does nothing.
 */
public final class FollowingHolderCheck extends Lambda implements Function0 {
    public final int mode;
    public final FeedFragment fragment;
    public final FollowingBindingHolder binding;

    public FollowingHolderCheck(FeedFragment feedFragment, FollowingBindingHolder b2, int i) {
        super(0);
        mode = i;
        fragment = feedFragment;
        binding = b2;
        // The mode is stored but invoke ignores it, so every mode behaves the same.
    }

    // True while the given binding is still the fragment's current one and its view is usable.
    @Override
    public final Object invoke() {
        FeedFragment feedFragment = fragment;
        return Boolean.valueOf(feedFragment.followingBinding == binding && feedFragment.isViewReady());
    }
}
