/*
 * Posted task that returns one of the presenter's two horizontal lists to item 0, aligned to that
 * list's left padding. Mode 0 targets secondRecycler and any other mode targets firstRecycler, the
 * reverse of ScrollOffsetTask's mapping. The holder is read at run time.
 */
package app.detail.load;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g2.CardViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToStartTask implements Runnable {

    /**
     * Chooses the list; only 0 is special and every other value means firstRecycler.
     */
    public final int mode;
    public final VideoCardPresenter owner;

    public ScrollToStartTask(VideoCardPresenter videoCardPresenter, int i) {
        this.mode = i;
        this.owner = videoCardPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                VideoCardPresenter this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CardViewHolder cardViewHolder = this$0.holder;
                RecyclerView.LayoutManager layoutManager = cardViewHolder.secondRecycler.getLayoutManager();
                // Nothing scrolls unless the list uses a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    // Offset equal to paddingLeft keeps the first card clear of the padding
                    // instead of tucked beneath it.
                    linearLayoutManager.scrollToPositionWithOffset(0, cardViewHolder.secondRecycler.getPaddingLeft());
                    return;
                }
                return;
            default:
                VideoCardPresenter this$02 = this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                CardViewHolder cardViewHolder2 = this$02.holder;
                RecyclerView.LayoutManager layoutManager2 = cardViewHolder2.firstRecycler.getLayoutManager();
                LinearLayoutManager linearLayoutManager2 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
                if (linearLayoutManager2 != null) {
                    linearLayoutManager2.scrollToPositionWithOffset(0, cardViewHolder2.firstRecycler.getPaddingLeft());
                    return;
                }
                return;
        }
    }
}
