/*
 * Turns one callback argument into an action on a FolderDetailFragment, choosing the action by the
 * variant fixed at construction. Every branch returns Unit.INSTANCE, so callers get no result
 * back.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FolderDetailBinding;
import app.detail.load.FeedAdapter;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardListCallback extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and any other value takes the
     * default one.
     */
    public final int variant;

    public final FolderDetailFragment fragment;

    public CardListCallback(FolderDetailFragment folderDetailFragment, int n) {
        super(1);
        this.variant = n;
        this.fragment = folderDetailFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0:
                this.fragment.refreshing = false;
                break;
            case 1:
                // Variant 1 needs a VideoCardInfo argument; any other type fails this cast with a
                // ClassCastException.
                VideoCardInfo cardInfo = (VideoCardInfo) object;
                CardMenus.openCardMenu(this.fragment, cardInfo);
                break;
            default:
                // Any other variant reads the argument as a stable item key and moves focus to the
                // adapter item that carries it.
                String stableKey = (String) object;
                FolderDetailFragment folderDetailFragment = this.fragment;
                FolderDetailBinding binding = folderDetailFragment.binding;
                RecyclerView recyclerView;
                // With no binding, or a binding without a recycler, there is nothing to focus, so
                // the key is dropped.
                if (binding == null || (recyclerView = binding.recycler) == null) {
                    return Unit.INSTANCE;
                }
                FeedAdapter feedAdapter = folderDetailFragment.adapter;
                ViewBindings.focusByStableKey(recyclerView, feedAdapter, stableKey, new FolderDetailLambda(folderDetailFragment, 6));
        }
        return Unit.INSTANCE;
    }
}
