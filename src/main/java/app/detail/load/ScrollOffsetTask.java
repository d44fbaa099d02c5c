/*
 * Posted task that scrolls one of the presenter's two horizontal lists so that a stored position
 * starts at the list's left padding. Mode 0 scrolls firstRecycler and any other mode scrolls
 * secondRecycler. The holder is read when run executes, not when the task is built.
 */
package app.detail.load;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g2.CardViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetTask implements Runnable {

    public final int mode;
    public final VideoCardPresenter owner;
    public final int position;

    /**
     * Arguments arrive as (presenter, position, mode), so the second and third are easy to swap by
     * mistake.
     */
    public ScrollOffsetTask(VideoCardPresenter videoCardPresenter, int i, int i2) {
        this.mode = i2;
        this.owner = videoCardPresenter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                VideoCardPresenter videoCardPresenter = this.owner;
                Intrinsics.checkNotNullParameter(videoCardPresenter, "this$0");
                CardViewHolder cardViewHolder = videoCardPresenter.holder;
                RecyclerView.LayoutManager layoutManager = cardViewHolder.firstRecycler.getLayoutManager();
                // Any other layout manager, or none, makes the task do nothing.
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    // Offsetting by paddingLeft puts the item's start at the padded content edge;
                    // for example, with 24px padding, item 5 is placed 24px from the list's left
                    // edge.
                    linearLayoutManager.scrollToPositionWithOffset(this.position, cardViewHolder.firstRecycler.getPaddingLeft());
                    return;
                }
                return;
            default:
                VideoCardPresenter videoCardPresenter2 = this.owner;
                Intrinsics.checkNotNullParameter(videoCardPresenter2, "this$0");
                CardViewHolder cardViewHolder2 = videoCardPresenter2.holder;
                RecyclerView.LayoutManager layoutManager2 = cardViewHolder2.secondRecycler.getLayoutManager();
                LinearLayoutManager linearLayoutManager2 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
                if (linearLayoutManager2 != null) {
                    linearLayoutManager2.scrollToPositionWithOffset(this.position, cardViewHolder2.secondRecycler.getPaddingLeft());
                    return;
                }
                return;
        }
    }
}
