/*
 * Runs after a card page load. When the load succeeded, the card panel is showing and the source
 * is not the recommend section, it posts a task for the stored target index onto the recommend
 * list.
 */
package app.player;

import app.tasks.ActivityRunnable;
import blbl.cat3399.feature.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardFocusFunction extends Lambda implements Function1 {
   public final PlayerActivity activity;
   public final int index;

   public CardFocusFunction(PlayerActivity activity, int index) {
      super(1);
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final Object invoke(Object loaded) {
      if ((Boolean) loaded && CardListKt.isCardPanelShowing(this.activity) && this.activity.sourceType != VideoSection.RECOMMEND) {
         PlayerActivity owner = this.activity;
         int target = this.index;
         this.activity.binding().recommendList.post(new ActivityRunnable(owner, target, 3));
      }
      return Unit.INSTANCE;
   }
}
