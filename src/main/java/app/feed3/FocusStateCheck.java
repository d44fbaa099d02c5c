/*
 * Reports whether the `PagedFeedFragment` still has its view binding and is resumed. All three
 * variants run the identical test, so the variant value never changes the result.
 * `PageLoadCallback` passes an instance as the check given to `ViewBindings.focusByStableKey`.
 */
package app.feed3;

import app.util.Lambda;

import kotlin.jvm.functions.Function0;

public final class FocusStateCheck extends Lambda implements Function0 {
   public final int variant;
   public final PagedFeedFragment fragment;

   public FocusStateCheck(PagedFeedFragment fragment, int variant) {
      super(0);
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            PagedFeedFragment fragment = this.fragment;
            // The binding is null once the view was destroyed, and `isResumed` is false while the
            // fragment is paused. Either case yields false.
            if (fragment.binding != null && fragment.isResumed()) {
               return true;
            }

            return false;
         }
         case 1: {
            PagedFeedFragment fragment = this.fragment;
            if (fragment.binding != null && fragment.isResumed()) {
               return true;
            }

            return false;
         }
         default: {
            PagedFeedFragment fragment = this.fragment;
            if (fragment.binding != null && fragment.isResumed()) {
               return true;
            }

            return false;
         }
      }
   }
}
