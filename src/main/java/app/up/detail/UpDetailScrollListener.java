/*
 * Watches vertical scrolling of the two section lists and loads the next page before the user
 * reaches the end. Mode 0 serves the archive grid and reads its item count from archiveAdapter;
 * any other mode serves the series list and reads the count from the RecyclerView's adapter. Each
 * downward scroll first notifies the activity. Then, if that section is neither loading nor
 * finished, it compares the number of items left after the last visible one against a threshold.
 */
package app.up.detail;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.following.UpDetailActivity;

import app.detail.load.FeedAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UpDetailScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final UpDetailActivity activity;

    public UpDetailScrollListener(UpDetailActivity upDetailActivity, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        GridLayoutManager gridLayoutManager = null;
        LinearLayoutManager linearLayoutManager = null;
        UpDetailActivity activity = this.activity;
        int mode = this.mode;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        switch (mode) {
            case 0:
                // Only a positive dy, a downward scroll, counts; upward and purely horizontal
                // scrolls change nothing.
                if (i2 > 0) {
                    // static read of the activity; the value is not used
                    int i3 = UpDetailActivity.classInit;
                    activity.onScrolledDown();
                }
                if (i2 > 0 && !activity.archiveLoading && !activity.archiveEndReached) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // A non-grid layout manager leaves the variable null and skips loading.
                    if (layoutManager instanceof GridLayoutManager) {
                        gridLayoutManager = (GridLayoutManager) layoutManager;
                    }
                    if (gridLayoutManager != null) {
                        int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
                        FeedAdapter feedAdapter = activity.archiveAdapter;
                        if (feedAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("archiveAdapter");
                            throw null;
                        }
                        int size = feedAdapter.items.size();
                        // Items remaining after the last visible one are size - last - 1; with 40
                        // items and last visible 32 this is 7, within 8, so the next page loads.
                        // If nothing is visible the position is -1 and the remainder equals size.
                        if (size > 0 && (size - lastVisible) - 1 <= 8) {
                            activity.loadArchives(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (i2 > 0) {
                    int i4 = UpDetailActivity.classInit;
                    activity.onScrolledDown();
                }
                if (i2 > 0 && !activity.seriesLoading && !activity.seriesEndReached) {
                    RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so a grid is also accepted
                    // here.
                    if (layoutManager2 instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager2;
                    }
                    if (linearLayoutManager != null) {
                        int lastVisible2 = linearLayoutManager.findLastVisibleItemPosition();
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // A missing adapter counts as zero items, which never triggers a load.
                        int c = adapter != null ? adapter.getItemCount() : 0;
                        // Series uses a smaller margin of 2 items, e.g. 10 items with last visible
                        // 7 leaves 2, so it loads.
                        if (c > 0 && (c - lastVisible2) - 1 <= 2) {
                            activity.loadSeries(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
