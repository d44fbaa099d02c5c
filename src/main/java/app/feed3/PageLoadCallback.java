/*
 * One-argument callback bound to a `PagedFeedFragment`. Variant 0 receives a card and opens its
 * menu through `CardMenus`. The other variant receives a stable key and asks
 * `ViewBindings.focusByStableKey` to focus the matching item in the recycler. It passes a
 * `FocusStateCheck` that reports whether the fragment still has its view and is resumed. Both
 * variants return `Unit`.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import g2.FeedBinding;
import app.detail.load.FeedAdapter;
import app.detail.load.ViewBindings;
import app.feed.card.VideoCardInfo;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageLoadCallback extends Lambda implements Function1 {
   public final int variant;
   public final PagedFeedFragment fragment;

   public PageLoadCallback(PagedFeedFragment fragment, int variant) {
      super(1);
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.variant) {
         case 0: {
            VideoCardInfo card = (VideoCardInfo)arg;
            Intrinsics.checkNotNullParameter(card, "card");
            CardMenus.openCardMenu(this.fragment, card);
            return Unit.INSTANCE;
         }
         default: {
            String stableKey = (String)arg;
            Intrinsics.checkNotNullParameter(stableKey, "stableKey");
            PagedFeedFragment fragment = this.fragment;
            FeedBinding binding = fragment.binding;
            // When the view binding or its recycler is already gone, the key is dropped silently.
            if (binding != null) {
               RecyclerView recyclerView = binding.recycler;
               if (recyclerView != null) {
                  FeedAdapter adapter = fragment.adapter;
                  // A binding without an adapter means the adapter was never assigned, and the
                  // call throws instead of skipping.
                  if (adapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("adapter");
                     throw null;
                  }

                  ViewBindings.focusByStableKey(recyclerView, adapter, stableKey, new FocusStateCheck(fragment, 1));
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
