/*
 * One-argument callback for FeedFragment whose behavior depends on mode: mode 0 resets both paging
 * controllers, mode 1 opens the given video card, and any other mode moves focus in the video list
 * to the card with the given stable key.
 */
package app.feed2;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.PagingController;
import app.binding.FollowingBindingHolder;
import app.coroutines.CoroutineUtils;
import app.detail.load.FeedAdapter;
import app.detail.load.ViewHelpers;
import app.feed.card.VideoCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowingFunction extends Lambda implements Function1 {
    public final int mode;
    public final FeedFragment fragment;

    public FollowingFunction(FeedFragment feedFragment, int i) {
        super(1);
        mode = i;
        fragment = feedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit b1 = Unit.INSTANCE;
        int i = mode;
        FeedFragment feedFragment = fragment;
        switch (i) {
            case 0:
                ((Boolean) obj).booleanValue();
                for (PagingController autoPagingController : new PagingController[]{feedFragment.followingPaging, feedFragment.videoPaging}) {
                    // Either paging controller may not exist yet, and a missing one is skipped.
                    if (autoPagingController != null) {
                        autoPagingController.reset();
                    }
                }
                return b1;
            case 1:
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                FeedFragment.openCard(feedFragment, videoCardInfo);
                return b1;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "stableKey");
                FollowingBindingHolder binding = feedFragment.followingBinding;
                if (binding == null) {
                    return b1;
                }
                // The binding's secondary view holds the video list; if the binding or the list is
                // missing, focus is left alone.
                RecyclerView recyclerViewFinal = (RecyclerView) binding.secondaryView;
                if (recyclerViewFinal == null) {
                    return b1;
                }
                FeedAdapter videoAdapter = feedFragment.videoAdapter;
                if (videoAdapter != null) {
                    // FollowingCondition mode 2 is passed along as the readiness check for the
                    // focus move.
                    ViewHelpers.focusByStableKey(recyclerViewFinal, videoAdapter, str, new FollowingCondition(feedFragment, 2));
                    return b1;
                } else {
                    // videoAdapter is late-initialized, so reaching this before it is set throws
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                    throw null;
                }
        }
    }
}
