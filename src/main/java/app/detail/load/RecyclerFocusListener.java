/*
 * Keeps a focused child in view by scrolling its RecyclerView, using the given offset, whenever
 * the child gains focus.
 */
package app.detail.load;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScrollToFocusRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerFocusListener implements View.OnFocusChangeListener {
    public final RecyclerView recycler;
    public final int offset;

    public RecyclerFocusListener(RecyclerView recyclerView, int i) {
        this.recycler = recyclerView;
        this.offset = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        RecyclerView recyclerView = this.recycler;
        Intrinsics.checkNotNullParameter(recyclerView, "$recycler");
        if (z) {
            // Posted rather than run at once, so the scroll happens after the focus change
            // completes. Losing focus does nothing.
            recyclerView.post(new ScrollToFocusRunnable(recyclerView, view, this.offset, 4));
        }
    }
}
