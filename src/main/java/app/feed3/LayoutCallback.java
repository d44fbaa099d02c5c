/*
 * Zero-argument callback bound to a GridFragment whose mode picks its result: the next page
 * cursor, whether more pages remain, whether a new load may start, or starting a load. The read
 * modes take a fresh snapshot of the loader's FeedUiState at each call.
 */
package app.feed3;

import app.cache.FeedUiState;
import app.feed.PageCursor;
import kotlin.Unit;
import app.util.Lambda;
import kotlin.jvm.functions.Function0;

public final class LayoutCallback extends Lambda implements Function0 {
    public final int mode;
    public final GridFragment owner;

    public LayoutCallback(GridFragment owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                FeedUiState state = (FeedUiState) owner.loader.value;
                PageCursor nextCursor = (PageCursor) state.cursor;
                return nextCursor;
            }
            case 1:
                return !((FeedUiState) owner.loader.value).endReached;
            case 6: {
                FeedUiState state = (FeedUiState) owner.loader.value;
                // A load is allowed only when none is running and the end is not reached. For
                // example, loading=false and endReached=true gives false.
                return !state.loading && !state.endReached;
            }
            case 7:
                // Mode 7 is the only mode shown that acts rather than reads: it starts a page load
                // and returns Unit.
                GridFragment.loadPageWithDefaults(owner, false, 3);
                return Unit.INSTANCE;
            default:
                // Every other mode reports whether the view exists and the fragment is resumed.
                return owner.binding != null && owner.isResumed();
        }
    }
}
