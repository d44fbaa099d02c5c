/*
 * Forwards a click on a video card to the holder's onTertiaryAction callback. It passes the card
 * item, the holder's current adapter position and the fixed payload given at construction. Clicks
 * are ignored while the holder has no position.
 */
package app.detail.load;

import android.view.View;

import app.feed.card.VideoCardInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoCardViewHolder owner;
    public final VideoCardInfo item;
    public final int payload;

    public ItemClickListener(VideoCardViewHolder videoCardViewHolder, VideoCardInfo videoCardInfo, int i) {
        this.owner = videoCardViewHolder;
        this.item = videoCardInfo;
        this.payload = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoCardViewHolder videoCardViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(videoCardViewHolder, "this$0");
        VideoCardInfo videoCardInfo = this.item;
        Intrinsics.checkNotNullParameter(videoCardInfo, "$item");
        int bindingAdapterPosition = videoCardViewHolder.getBindingAdapterPosition();
        Integer num = null;
        // -1 is RecyclerView.NO_POSITION, which a holder reports while it is being removed or
        // before a pending adapter update is laid out. Such clicks are dropped rather than
        // reported with an invalid index.
        if (bindingAdapterPosition != -1) {
            num = Integer.valueOf(bindingAdapterPosition);
        }
        if (num != null) {
            videoCardViewHolder.onTertiaryAction.invoke(videoCardInfo, num, Integer.valueOf(this.payload));
        }
    }
}
