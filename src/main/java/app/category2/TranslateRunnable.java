/*
 * Posted task that, in mode 0, shifts a category card's info panel down by a fifth of the panel's
 * height plus a fifth of start and end combined.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;
import android.widget.LinearLayout;

import app.layouts.LiveRoomItemBinding;
import y1.j0_2;

/**
 * Posted runnable that either offsets a category card vertically (mode 0) or forwards start and
 * end to LoadItemViewHolder.update. That body waits in TranslateRunnable.kinds.txt.
 */
public final class TranslateRunnable implements Runnable {
    public final int mode;
    public final j0_2 holder;
    public final int start;
    public final int end;

    public TranslateRunnable(j0_2 holder, int start, int end, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CategoryViewHolder catHolder = (CategoryViewHolder) holder;
                // Throws if holder is null, because the cast above lets null through.
                Intrinsics.checkNotNullParameter(catHolder, "this$0");
                LiveRoomItemBinding binding = catHolder.binding;
                // For example, a 100 px panel with start 10 and end 30 moves to 20 + 8 = 28 px;
                // the holder must be a CategoryViewHolder or the cast fails.
                float translationY = ((LinearLayout) binding.infoPanel).getHeight() * 0.2F + (start + end) * 0.2F;
                ((LinearLayout) binding.infoPanel).setTranslationY(translationY);
                break;
        }
    }
}
