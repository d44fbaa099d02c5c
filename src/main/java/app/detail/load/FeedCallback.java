/*
 * Routes one-argument fragment callbacks by kind: 0 takes a Boolean and calls paginator.reset(), 1
 * opens the menu for a card, and any other kind moves focus to the grid item with a given stable
 * key. Every branch returns Unit.
 */
package app.detail.load;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.PagingController;
import app.feed3.CardMenus;
import g2.FeedBinding;
import app.feed.card.VideoCardInfo;

public final class FeedCallback extends S3.i implements R3.l_2 {
    public final int kind;
    public final FeedFragment fragment;

    public FeedCallback(FeedFragment feedFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = feedFragment;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FeedFragment feedFragment = this.fragment;
                // focusedIndex goes back to 0 only when the flag is true, but the paginator is
                // reset either way; a null paginator is skipped.
                if (booleanValue) {
                    feedFragment.focusedIndex = 0;
                }
                PagingController pagingController = feedFragment.paginator;
                if (pagingController != null) {
                    pagingController.reset();
                }
                return Unit.INSTANCE;
            case 1:
                VideoCardInfo videoCardInfo = (VideoCardInfo) obj;
                Intrinsics.checkNotNullParameter(videoCardInfo, "card");
                CardMenus.openCardMenu(this.fragment, videoCardInfo);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "stableKey");
                FeedFragment feedFragment2 = this.fragment;
                FeedBinding feedBinding = feedFragment2.binding;
                // Without a binding or recycler the request is dropped silently; the adapter, by
                // contrast, must be initialized or the call throws
                // UninitializedPropertyAccessException.
                if (feedBinding != null) {
                    RecyclerView recyclerView = feedBinding.recycler;
                    if (recyclerView != null) {
                        FeedAdapter feedAdapter = feedFragment2.adapter;
                        if (feedAdapter != null) {
                            // FeedStateSupplier kind 4 lets focusByStableKey check that the
                            // fragment still has a binding and that x() is true.
                            CardPlaylistUtil.focusByStableKey(recyclerView, feedAdapter, str, new FeedStateSupplier(feedFragment2, 4));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
