/*
 * Gives each RecyclerView child a key listener when it is attached to the window and clears it on
 * detach, so each attached child gets a fresh listener and detached children hold none. Variant 0
 * installs the danmaku-list PlayerKeyListener. Any other value installs a CardNavKeyListener that
 * receives this attacher.
 */
package app.player;

import android.view.View;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ViewKeyAttacher implements androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
   public final int variant;
   public final PlayerActivity activity;

   public ViewKeyAttacher(PlayerActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final void onChildViewAttachedToWindow(View view) {
      switch (this.variant) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnKeyListener(new PlayerKeyListener(this.activity, 0));
            break;
         default:
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnKeyListener(new CardNavKeyListener(this.activity, this));
      }
   }

   @Override
   public final void onChildViewDetachedFromWindow(View view) {
      switch (this.variant) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnKeyListener(null);
            break;
         default:
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnKeyListener(null);
      }
   }
}
