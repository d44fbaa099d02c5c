/*
 * Two-argument callback bound to a `HistoryListAdapter`. Variant 0 receives (position, room) and
 * forwards the room to `adapter.onRoomClick`. The other variant receives (card, position) and
 * looks up the card's current index with `indexOfEntry`, then passes the card and that index to
 * `adapter.logout`. In both branches the position argument is unboxed and then discarded.
 */
package app.feed3;

import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCardInfo;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoutConfirmListener extends Lambda implements Function2 {
   public final int variant;
   public final HistoryListAdapter adapter;

   public LogoutConfirmListener(HistoryListAdapter adapter, int variant) {
      super(2);
      this.variant = variant;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.variant) {
         case 0: {
            ((Number)first).intValue();
            LiveRoomCard room = (LiveRoomCard)second;
            Intrinsics.checkNotNullParameter(room, "room");
            this.adapter.onRoomClick.invoke(room);
            return Unit.INSTANCE;
         }
         default: {
            VideoCardInfo card = (VideoCardInfo)first;
            ((Number)second).intValue();
            Intrinsics.checkNotNullParameter(card, "card");
            HistoryListAdapter adapter = this.adapter;
            // The index is looked up again rather than taken from the argument, so a shifted list
            // still yields the right position. If the card is no longer present, the result is
            // null and `logout` is not called.
            Number position = adapter.indexOfEntry(card);
            if (position != null) {
               Integer index = position.intValue();
               adapter.logout.invoke(card, index);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
