/*
 * Puts focus on the first row of a RecyclerView in `PagedFeedFragment` and clears the fragment's
 * `focusPending` flag once focus has been placed. Mode 0 focuses the first item if its holder
 * exists. Otherwise it scrolls to position 0 and posts a mode 1 task. Mode 1 focuses that item or
 * falls back to the list and does not repost. Unlike the ViewPager variant, mode 0 has no
 * empty-adapter check, so an empty list always goes through one scroll and one retry. Both modes
 * skip everything once the binding is gone.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusRetryTask implements Runnable {
   public final int mode;
   public final PagedFeedFragment fragment;
   public final RecyclerView recyclerView;

   public FocusRetryTask(PagedFeedFragment fragment, RecyclerView recyclerView, int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.recyclerView = recyclerView;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            PagedFeedFragment fragment = this.fragment;
            if (fragment.binding != null) {
               RecyclerView recyclerView = this.recyclerView;
               RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
               if (holder != null) {
                  holder.itemView.requestFocus();
                  // The flag is cleared only when an item really took focus. The scroll path
                  // leaves it set for the retry to finish.
                  fragment.focusPending = false;
               } else {
                  // first item not laid out yet: scroll to it and try again once
                  recyclerView.scrollToPosition(0);
                  recyclerView.post(new FocusRetryTask(fragment, recyclerView, 1));
               }
            }
            return;
         }
         default: {
            PagedFeedFragment fragment = this.fragment;
            if (fragment.binding != null) {
               RecyclerView recyclerView = this.recyclerView;
               RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
               View itemView;
               if (holder != null && (itemView = holder.itemView) != null) {
                  itemView.requestFocus();
               } else {
                  recyclerView.requestFocus();
               }

               // Cleared even when only the list itself got focus, so the pending request always
               // ends after the single retry.
               fragment.focusPending = false;
            }
            return;
         }
      }
   }
}
