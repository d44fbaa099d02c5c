/*
 * Answers no-argument queries about the fragment by kind, each read fresh at call time: kinds 0, 1
 * and 4 check the binding, 2, 5 and 6 read the pager state, 3 calls loadMore(false), and 7, 8 and
 * the default read rid, search_keyword and source from P().
 */
package app.detail.load;

import kotlin.Unit;
import app.cache.FeedUiState;

public final class FeedStateSupplier extends S3.i implements R3.a_2 {
    public final int kind;
    public final FeedFragment fragment;

    public FeedStateSupplier(FeedFragment feedFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = feedFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                FeedFragment feedFragment = this.fragment;
                return Boolean.valueOf(feedFragment.binding != null && feedFragment.x());
            case 1:
                FeedFragment feedFragment2 = this.fragment;
                return Boolean.valueOf(feedFragment2.binding != null && feedFragment2.x());
            case 2:
                FeedUiState feedUiState = (FeedUiState) this.fragment.pager.value;
                // More can be loaded only when the state is neither loading nor at its end; e.g.
                // loading false and endReached true gives false.
                if (!feedUiState.loading && !feedUiState.endReached) {
                    return true;
                }
                return false;
            case 3:
                this.fragment.loadMore(false);
                return Unit.INSTANCE;
            case 4:
                FeedFragment feedFragment3 = this.fragment;
                return Boolean.valueOf(feedFragment3.binding != null && feedFragment3.x());
            case 5:
                return (PagingKey) ((FeedUiState) this.fragment.pager.value).value;
            case 6:
                return Boolean.valueOf(!((FeedUiState) this.fragment.pager.value).endReached);
            case 7:
                return Integer.valueOf(this.fragment.P().getInt("rid", 0));
            case 8:
                String string = this.fragment.P().getString("search_keyword");
                // A missing keyword becomes an empty string, so null never reaches a4.h_2.T0.
                if (string == null) {
                    string = "";
                }
                return a4.h_2.T0(string).toString();
            default:
                String string2 = this.fragment.P().getString("source");
                // Only a missing source falls back to popular; any stored string, even an empty
                // one, is returned unchanged.
                if (string2 == null) {
                    return "popular";
                }
                return string2;
        }
    }
}
