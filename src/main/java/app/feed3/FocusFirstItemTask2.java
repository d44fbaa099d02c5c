/*
 * Puts focus on the first row of a RecyclerView owned by `ViewPagerFragment`, and is meant to be
 * posted to the view's queue. Mode 0 focuses the first item if its holder exists. If the adapter
 * is empty, it focuses the list itself. Otherwise it scrolls to the top and posts a mode 1 task to
 * try once more after layout. Mode 1 focuses the first item or falls back to the list, and never
 * reposts, so there is at most one retry. Both modes do nothing once the fragment's binding has
 * been cleared.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusFirstItemTask2 implements Runnable {
   public final RecyclerView recyclerView;
   public final ViewPagerFragment fragment;
   public final int mode;

   public FocusFirstItemTask2(ViewPagerFragment fragment, RecyclerView recyclerView, int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.recyclerView = recyclerView;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            ViewPagerFragment fragment = this.fragment;
            // The binding is null after the fragment's view was torn down. A task posted earlier
            // must then leave the detached view alone.
            if (fragment.binding != null) {
               RecyclerView recyclerView = this.recyclerView;
               RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
               if (holder != null) {
                  holder.itemView.requestFocus();
               } else {
                  RecyclerView.Adapter adapter = recyclerView.getAdapter();
                  // A null adapter does not count as empty here, so it also takes the
                  // scroll-and-retry path.
                  if (adapter != null && adapter.getItemCount() == 0) {
                     recyclerView.requestFocus();
                  } else {
                     // first item not laid out yet: scroll to it and try again once
                     recyclerView.scrollToPosition(0);
                     recyclerView.post(new FocusFirstItemTask2(fragment, recyclerView, 1));
                  }
               }
            }
            return;
         }
         default:
            if (this.fragment.binding != null) {
               RecyclerView recyclerView = this.recyclerView;
               RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
               if (holder != null) {
                  View itemView = holder.itemView;
                  if (itemView != null) {
                     itemView.requestFocus();
                     return;
                  }
               }

               // Reached when the first item is still not laid out after the retry. The list
               // itself takes focus so focus still lands inside the page.
               recyclerView.requestFocus();
            }
            return;
      }
   }
}
