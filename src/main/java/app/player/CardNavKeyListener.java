/*
 * Handles D-pad keys on cards in the bottom card panel's list while that panel is showing. Up
 * posts focus to the first tab and Down is consumed with no action. Left selects the previous
 * card. Right selects the next card, or at the last card loads the next page and refocuses through
 * CardFocusFunction once it loads. Only key-down events are acted on, and other actions pass
 * through.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewRunnable;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CardNavKeyListener implements View.OnKeyListener {
   public final PlayerActivity activity;
   public final ViewKeyAttacher owner;

   public CardNavKeyListener(PlayerActivity activity, ViewKeyAttacher owner) {
      this.activity = activity;
      this.owner = owner;
   }

   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {
      PlayerActivity panelOwner = this.activity;
      ViewKeyAttacher attacher = this.owner;
      Intrinsics.checkNotNullParameter(panelOwner, "$this_initBottomCardPanel");
      Intrinsics.checkNotNullParameter(attacher, "this$0");
      // When the panel is hidden, or the event is not ACTION_DOWN, the listener returns false so
      // the event goes on to other handlers.
      if (!CardListKt.isCardPanelShowing(panelOwner)) {
         return false;
      } else if (event.getAction() != 0) {
         return false;
      } else {
         boolean isHandled = false;
         switch (keyCode) {
            case 19:
               View firstView = CardListKt.findFirstTabView(panelOwner);
               // Posting runs the focus task after the current key dispatch has finished.
               firstView.post(new ViewRunnable(firstView, 3));
               return true;
            case 20:
               return true;
            case 21:
               RecyclerView.ViewHolder holder1 = panelOwner.binding().recommendList.findContainingViewHolder(v);
               if (holder1 != null) {
                  Integer pos = holder1.getBindingAdapterPosition();
                  // NO_POSITION (-1) marks an unbound holder; the key then falls through to the
                  // final return and is still consumed.
                  if (pos == -1) {
                     pos = null;
                  }

                  if (pos != null) {
                     // At position 0 nothing is selected, but the key is still consumed. For
                     // example, position 3 selects index 2.
                     if (pos > 0) {
                        isHandled = true;
                     }

                     if (isHandled) {
                        CardListKt.selectCardIndex(panelOwner, pos - 1);
                        return true;
                     }
                     return true;
                  }
               }
               break;
            case 22:
               RecyclerView.Adapter adapter = panelOwner.binding().recommendList.getAdapter();
               // With no adapter, lastIndex is -1, so any valid position counts as the end and
               // triggers a page load.
               int lastIndex = (adapter == null ? 0 : adapter.getItemCount()) - 1;
               RecyclerView.ViewHolder holder = panelOwner.binding().recommendList.findContainingViewHolder(v);
               if (holder != null) {
                  Integer pos = holder.getBindingAdapterPosition();
                  if (pos == -1) {
                     pos = null;
                  }

                  if (pos != null) {
                     int target = pos;
                     // At the last card a page load is requested for the next index. For example,
                     // with 10 items, position 9 loads with target 10, and CardFocusFunction
                     // focuses index 10 once the load succeeds.
                     if (pos >= lastIndex) {
                        target = pos + 1;
                        CardListKt.loadCardPage(panelOwner, panelOwner.sourceType, target, new CardFocusFunction(panelOwner, target));
                        return true;
                     }

                     CardListKt.selectCardIndex(panelOwner, target + 1);
                     return true;
                  }
               }
               break;
            default:
               return false;
         }

         // Left and Right end here when no bound holder contains the view, so those keys are
         // consumed anyway.
         return true;
      }
   }
}
