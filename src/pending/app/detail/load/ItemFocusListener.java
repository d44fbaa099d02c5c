/*
 * When a video card view loses focus, posts a CardUpdateRunnable for the holder and its item onto
 * the card root's message queue. Gaining focus does nothing.
 */
package app.detail.load;

import android.view.View;

import app.feed.card.VideoCardInfo;
import app.ui.CardUpdateRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final VideoCardViewHolder owner;
    public final VideoCardInfo item;

    public ItemFocusListener(VideoCardViewHolder videoCardViewHolder, VideoCardInfo videoCardInfo) {
        this.owner = videoCardViewHolder;
        this.item = videoCardInfo;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        VideoCardViewHolder videoCardViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(videoCardViewHolder, "this$0");
        VideoCardInfo videoCardInfo = this.item;
        Intrinsics.checkNotNullParameter(videoCardInfo, "$item");
        if (z) {
            return;
        }
        // Posting defers the update until after the focus change has finished, rather than running
        // it inside the callback.
        videoCardViewHolder.binding.root.post(new CardUpdateRunnable(8, videoCardViewHolder, videoCardInfo));
    }
}
