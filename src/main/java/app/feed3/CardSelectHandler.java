/*
 * Single-argument callbacks for MyLikeFragment, with kind choosing the behaviour. Kind 0 takes a
 * card and opens its menu. Any other kind takes a stable key string and moves focus in the feed's
 * RecyclerView to the matching item, passing a HasContentCheck so the focus helper can test
 * whether the fragment still has a view and is ready.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import g2.FeedBinding;
import app.detail.load.FeedAdapter;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSelectHandler extends Lambda implements Function1 {
    public final int kind;
    public final MyLikeFragment fragment;

    public CardSelectHandler(MyLikeFragment myLikeFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = myLikeFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 is cast per kind, so the caller must pass a VideoCardInfo for kind 0 and a String for
        // every other kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                VideoCardInfo videoCardInfo = (VideoCardInfo) p1;
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                CardMenus.openCardMenu(this.fragment, videoCardInfo);
                return Unit.INSTANCE;
            default:
                String stableKey = (String) p1;
                Intrinsics.checkNotNullParameter(stableKey, "stableKey");
                MyLikeFragment myLikeFragment = this.fragment;
                FeedBinding binding = myLikeFragment.binding;
                // A null binding or recycler, for example once the view is gone, makes the call a
                // no-op that still returns Unit.
                if (binding != null) {
                    RecyclerView recycler = binding.recycler;
                    if (recycler != null) {
                        FeedAdapter adapter = myLikeFragment.adapter;
                        // Unlike binding, a null adapter is not skipped but throws.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        ViewBindings.focusByStableKey(recycler, adapter, stableKey, new HasContentCheck(myLikeFragment, 1));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
