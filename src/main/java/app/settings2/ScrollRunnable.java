/*
 * Deferred task that restores a list scroll position and then calls refresh on a SearchRenderer.
 * It acts only if the renderer's LoadPageCoroutine state still reports the position captured when
 * the task was created.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;

import render.SearchRenderer;

public final class ScrollRunnable implements java.lang.Runnable {

    public final LinearLayoutManager layoutManager;
    public final kotlin.Pair offset;

    public final boolean shouldScroll;

    public final SearchRenderer owner;

    public final int expectedPosition;

    public ScrollRunnable(int expectedPosition, SearchRenderer owner, boolean shouldScroll, LinearLayoutManager layoutManager, kotlin.Pair offset) {
        this.expectedPosition = expectedPosition;
        this.owner = owner;
        this.shouldScroll = shouldScroll;
        this.layoutManager = layoutManager;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SearchRenderer owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A mismatch means the state has moved on since the task was posted, so the task does
        // nothing at all, not even refresh.
        if (this.expectedPosition == ((LoadPageCoroutine) owner.state).position) {
            if (this.shouldScroll) {
                LinearLayoutManager manager = this.layoutManager;
                if (manager != null) {
                    kotlin.Pair range = this.offset;
                    if (range != null) {
                        // offset holds the adapter position first and the pixel offset second; a
                        // null manager or offset skips the scroll, but refresh still runs.
                        manager.scrollToPositionWithOffset(((Number) range.getFirst()).intValue(), ((Number) range.getSecond()).intValue());
                    }
                }
            }
            owner.refresh();
        }
    }
}
