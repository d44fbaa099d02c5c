/*
 * Routes a long press to one of two callbacks, chosen by kind. Kind 0 treats owner as a
 * VideoCardViewHolder and item as its VideoCardInfo. Any other kind treats owner as a one-argument
 * callback and item as a VideoCommentItem. The Boolean returned by the callback becomes the
 * long-click result, which tells Android whether the press was consumed.
 */
package app.detail.load;

import android.view.View;

import app.comments.VideoCommentItem;
import app.feed.card.VideoCardInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickListener implements View.OnLongClickListener {
    public final Object item;
    public final Object owner;
    public final int kind;

    public LongClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        boolean booleanValue2;
        switch (this.kind) {
            case 0:
                VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(videoCardViewHolder, "this$0");
                VideoCardInfo videoCardInfo = (VideoCardInfo) this.item;
                Intrinsics.checkNotNullParameter(videoCardInfo, "$item");
                int bindingAdapterPosition = videoCardViewHolder.getBindingAdapterPosition();
                Integer num = null;
                // A holder without an adapter position (-1) runs no callback and reports the press
                // as not consumed.
                if (bindingAdapterPosition != -1) {
                    num = Integer.valueOf(bindingAdapterPosition);
                }
                if (num != null) {
                    // The holder's selected flag is read at press time, so it reflects the current
                    // state rather than the state when the listener was created.
                    booleanValue2 = ((Boolean) videoCardViewHolder.onSecondaryAction.invoke(videoCardInfo, num, Boolean.valueOf(videoCardViewHolder.selected))).booleanValue();
                } else {
                    booleanValue2 = false;
                }
                return booleanValue2;
            default:
                Function1 function12 = (Function1) this.owner;
                Intrinsics.checkNotNullParameter(function12, "$onLongClick");
                VideoCommentItem videoCommentItem = (VideoCommentItem) this.item;
                Intrinsics.checkNotNullParameter(videoCommentItem, "$item");
                return ((Boolean) function12.invoke(videoCommentItem)).booleanValue();
        }
    }
}
