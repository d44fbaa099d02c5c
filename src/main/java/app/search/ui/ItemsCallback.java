/*
 * Delivers a page of loaded items to one of the search result adapters, chosen by kind. Kind 0 and
 * any unknown kind use recommendAdapter, 1 uses altRecommendAdapter, 2 uses feedAdapter and 3 uses
 * mixedListAdapter. The second argument decides whether the page replaces the adapter's content or
 * is appended to it, and every branch returns Unit.
 */
package app.search.ui;

import app.category2.RecommendAdapter;
import app.up.detail.MixedListAdapter;
import app.detail.load.FeedAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ItemsCallback extends Lambda implements Function2 {
    public final int kind;
    public final SearchController controller;

    public ItemsCallback(SearchController presenter, int kind) {
        super(2);
        this.kind = kind;
        this.controller = presenter;
    }

    /** Receives a page of items; {@code replace} swaps the adapter content instead of appending. */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks: a non-List page fails with ClassCastException,
        // and a null flag throws NullPointerException when unboxed.
        List items = (List) obj;
        boolean replace = (Boolean) obj2;
        switch (this.kind) {
            case 0: {
                SearchController presenter = this.controller;
                if (replace) {
                    ((RecommendAdapter) presenter.renderer.adapters.recommendAdapter).setItems(items);
                } else {
                    ((RecommendAdapter) presenter.renderer.adapters.recommendAdapter).appendItems(items);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SearchController presenter = this.controller;
                if (replace) {
                    ((RecommendAdapter) presenter.renderer.adapters.altRecommendAdapter).setItems(items);
                } else {
                    ((RecommendAdapter) presenter.renderer.adapters.altRecommendAdapter).appendItems(items);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SearchController presenter = this.controller;
                if (replace) {
                    ((FeedAdapter) presenter.renderer.adapters.feedAdapter).setItems(items);
                } else {
                    FeedAdapter feedAdapter = (FeedAdapter) presenter.renderer.adapters.feedAdapter;
                    // The feed adapter's list is appended to in place. An empty page is skipped,
                    // so no zero-length insertion is announced, and size is read before addAll so
                    // it marks the start of the inserted range. For example, 10 items held and 4
                    // arriving give notifyItemRangeInserted(10, 4) for positions 10 to 13.
                    if (!items.isEmpty()) {
                        ArrayList current = feedAdapter.items;
                        int size = current.size();
                        current.addAll(items);
                        feedAdapter.notifyItemRangeInserted(size, items.size());
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SearchController presenter = this.controller;
                if (replace) {
                    ((MixedListAdapter) presenter.renderer.adapters.mixedListAdapter).setItems(items);
                } else {
                    ((MixedListAdapter) presenter.renderer.adapters.mixedListAdapter).appendItems(items);
                }
                return Unit.INSTANCE;
            }
            // Unknown kinds get the same recommendAdapter handling as kind 0.
            default: {
                SearchController presenter = this.controller;
                if (replace) {
                    ((RecommendAdapter) presenter.renderer.adapters.recommendAdapter).setItems(items);
                } else {
                    ((RecommendAdapter) presenter.renderer.adapters.recommendAdapter).appendItems(items);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
