/*
 * One key-listener class serves two lists, chosen by variant. Variant 0 sits on danmaku list items
 * and, on key-down, consumes Up only on the first item, Down only on the last item, and Right
 * always; other keys pass through. Any other variant handles Up and Down for the card panel while
 * it is showing.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerKeyListener implements View.OnKeyListener {
   public final int variant;
   public final PlayerActivity activity;

   public PlayerKeyListener(PlayerActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {
      switch (this.variant) {
         default:
            PlayerActivity panelOwner = this.activity;
            Intrinsics.checkNotNullParameter(panelOwner, "$this_initBottomCardPanel");
            // With the panel showing and the key going down, Up calls setCardPanelVisible(true)
            // and Down hides the panel; both keys are consumed.
            return CardListKt.isCardPanelShowing(panelOwner) && event.getAction() == 0 ? switch (keyCode) {
               case 19 -> {
                  CardListKt.setCardPanelVisible(panelOwner, true);
                  yield true;
               }
               case 20 -> {
                  CardListKt.hideCardPanel(panelOwner);
                  yield true;
               }
               default -> false;
            } : false;
         case 0:
            PlayerActivity owner = this.activity;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            if (event.getAction() != 0) {
               return false;
            } else {
               RecyclerView.ViewHolder holder = owner.binding().danmakuList.findContainingViewHolder(v);
               if (holder == null) {
                  return false;
               } else {
                  int pos = holder.getBindingAdapterPosition();
                  // An unbound holder (NO_POSITION) leaves the key unhandled.
                  if (pos != -1) {
                     switch (keyCode) {
                        case 19:
                           // Only the first item consumes Up; at position 2, for example, it
                           // returns false and normal focus search proceeds.
                           return pos == 0;
                        case 20:
                           RecyclerView.Adapter adapter = owner.binding().danmakuList.getAdapter();
                           int count;
                           if (adapter == null) {
                              count = 0;
                           } else {
                              count = adapter.getItemCount();
                           }

                           // With no adapter the count is 0, so a match would need pos -1, which
                           // was already ruled out; Down then never consumes.
                           return pos == count - 1;
                        case 22:
                           return true;
                        default:
                           return false;
                     }
                  } else {
                     return false;
                  }
               }
            }
      }
   }
}
