/*
 * Routes D-pad key presses on the search screen so focus moves predictably between the query
 * field, the six-column grid in recyclerKeys, the suggestion list, the hot results list and the
 * buttons around them. The kind picks which view's rules apply, and each branch acts only on key
 * presses. A branch returns true to consume the key and false to leave it to Android's default
 * focus search. Scrolling goes through SearchViewController helpers such as scrollSuggestTo and
 * scrollHotTo, whose boolean results decide when to fall back to another list or to the query
 * field.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;

import app.core.CoroutineUtils;
import g2.SearchBinding;

public final class KeyHandler implements View.OnKeyListener {
    public final int kind;
    public final SearchViewController screen;

    public KeyHandler(SearchViewController searchScreen, int kind) {
        this.kind = kind;
        this.screen = searchScreen;
    }

    // Key codes 19-22 are D-pad up, down, left and right; action 0 is a key press.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0) {
                    // Up goes to the last suggestion, and down is swallowed so focus cannot leave
                    // downward. Left returns to the query field, and right jumps to the last hot
                    // item.
                    switch (keyCode) {
                        case 19:
                            return searchScreen.scrollSuggestToLast();
                        case 20:
                            return true;
                        case 21:
                            ((AppCompatEditText) searchScreen.binding.tvQuery).requestFocus();
                            return true;
                        case 22: {
                            RecyclerView.Adapter adapter = ((RecyclerView) searchScreen.binding.recyclerHot).getAdapter();
                            if (adapter != null) {
                                int count = adapter.getItemCount();
                                // An empty or missing hot adapter skips the scroll, but the key is
                                // still consumed.
                                if (count > 0) {
                                    searchScreen.scrollHotTo(count - 1);
                                }
                            }
                            return true;
                        }
                        default:
                            return false;
                    }
                }
                return false;
            }
            case 1: {
                SearchViewController searchScreen = this.screen;
                // Only up is handled here, moving focus to the query field; every other key keeps
                // its default handling.
                if (keyEvent.getAction() == 0 && keyCode == 19) {
                    ((AppCompatEditText) searchScreen.binding.tvQuery).requestFocus();
                    return true;
                }
                return false;
            }
            case 2: {
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0 && keyCode == 19) {
                    // Up hands focus to the tab group, and the key counts as consumed only when
                    // focusTabGroup reports true.
                    return searchScreen.focusTabGroup();
                }
                return false;
            }
            case 3: {
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0) {
                    if (keyCode == 19) {
                        // Up returns the result of requestFocus, so the key is consumed only if
                        // the query field actually took focus. Down scrolls the key grid to
                        // position 1.
                        return ((AppCompatEditText) searchScreen.binding.tvQuery).requestFocus();
                    }
                    if (keyCode == 20) {
                        return searchScreen.scrollKeysTo(1);
                    }
                    return false;
                }
                return false;
            }
            case 4: {
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0) {
                    if (keyCode == 19) {
                        return ((AppCompatEditText) searchScreen.binding.tvQuery).requestFocus();
                    }
                    if (keyCode == 20) {
                        return searchScreen.scrollKeysTo(4);
                    }
                    // Right tries the first suggestion and falls back to the first hot item when
                    // scrollSuggestTo reports false; either way the key is consumed.
                    if (keyCode == 22) {
                        if (!searchScreen.scrollSuggestTo(0)) {
                            searchScreen.scrollHotTo(0);
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            case 5: {
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0) {
                    if (keyCode == 19) {
                        return ((AppCompatEditText) searchScreen.binding.tvQuery).requestFocus();
                    }
                    // Down reaches the final return true without any action, so it is consumed and
                    // focus stays put. Right tries the last suggestion first, then the last hot
                    // item.
                    if (keyCode != 20) {
                        if (keyCode != 22) {
                            return false;
                        }
                        if (!searchScreen.scrollSuggestToLast()) {
                            RecyclerView.Adapter adapter = ((RecyclerView) searchScreen.binding.recyclerHot).getAdapter();
                            if (adapter != null) {
                                int count = adapter.getItemCount();
                                if (count > 0) {
                                    searchScreen.scrollHotTo(count - 1);
                                }
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                // Grid of 6 columns: edges move focus to the cards or to the neighbouring lists.
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0) {
                    SearchBinding searchBinding = searchScreen.binding;
                    RecyclerView.ViewHolder holder = ((RecyclerView) searchBinding.recyclerKeys).findContainingViewHolder(view);
                    if (holder != null) {
                        int adapterPosition = holder.getBindingAdapterPosition();
                        // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the
                        // holder has no valid bound position, and the key is then left unhandled.
                        Integer position = adapterPosition == -1 ? null : Integer.valueOf(adapterPosition);
                        if (position != null) {
                            int index = position.intValue();
                            // For example, index 14 gives column 2 and row 2.
                            int column = index % 6;
                            int row = index / 6;
                            View target;
                            if (keyCode == 19) {
                                // Only the top row leaves upward: columns 3 to 5 go to ivSearch
                                // and columns 0 to 2 go to btnExtra. Other rows return false, so
                                // default focus search moves up inside the grid.
                                if (row != 0) {
                                    return false;
                                }
                                if (column >= 3) {
                                    target = searchBinding.ivSearch;
                                } else {
                                    target = (MaterialCardView) searchBinding.btnExtra;
                                }
                            } else if (keyCode == 20) {
                                // Only row 5 leaves downward, to btnSearch. Left, and right away
                                // from column 5, are never handled here.
                                if (row != 5) {
                                    return false;
                                }
                                target = (MaterialCardView) searchBinding.btnSearch;
                            } else {
                                if (keyCode != 22 || column != 5) {
                                    return false;
                                }
                                RecyclerView.Adapter carouselAdapter = ((RecyclerView) searchBinding.recyclerSuggest).getAdapter();
                                int carouselCount = carouselAdapter != null ? carouselAdapter.getItemCount() : 0;
                                // Right on the last column maps the row onto the suggestion list
                                // in proportion: target = (count - 1) * row / 5, with row clamped
                                // to 0..5. For example, 11 suggestions and row 2 give 10 * 2 / 5 =
                                // 4, while a single suggestion always gives 0. If the list is
                                // empty or scrollSuggestTo reports false, the same mapping is
                                // applied to the hot list.
                                if (carouselCount <= 0 || !searchScreen.scrollSuggestTo(carouselCount <= 1 ? 0 : (carouselCount - 1) * CoroutineUtils.clamp(row, 0, 5) / 5)) {
                                    RecyclerView.Adapter resultsAdapter = ((RecyclerView) searchBinding.recyclerHot).getAdapter();
                                    int resultsCount = resultsAdapter != null ? resultsAdapter.getItemCount() : 0;
                                    if (resultsCount > 0) {
                                        searchScreen.scrollHotTo(resultsCount <= 1 ? 0 : (resultsCount - 1) * CoroutineUtils.clamp(row, 0, 5) / 5);
                                    }
                                }
                                // The key is consumed even when neither list could scroll, so
                                // focus does not leave the grid rightward through default search.
                                return true;
                            }
                            // The key is consumed only if the target view accepted focus.
                            return target.requestFocus();
                        }
                    }
                }
                return false;
            }
            default: {
                SearchViewController searchScreen = this.screen;
                if (keyEvent.getAction() == 0) {
                    SearchBinding searchBinding = searchScreen.binding;
                    // The default branch serves items of the hot results list, located through the
                    // view's holder in recyclerHot.
                    RecyclerView.ViewHolder holder = ((RecyclerView) searchBinding.recyclerHot).findContainingViewHolder(view);
                    if (holder != null) {
                        int adapterPosition = holder.getBindingAdapterPosition();
                        Integer position = adapterPosition == -1 ? null : Integer.valueOf(adapterPosition);
                        if (position != null) {
                            int index = position.intValue();
                            RecyclerView resultsList = (RecyclerView) searchBinding.recyclerHot;
                            switch (keyCode) {
                                case 19: {
                                    // The first item always sends up to the query field, whatever
                                    // the layout.
                                    if (index == 0) {
                                        ((AppCompatEditText) searchBinding.tvQuery).requestFocus();
                                        return true;
                                    }
                                    // Keep focus on items of the first row when the list is already at the top.
                                    if (!resultsList.canScrollVertically(-1)) {
                                        // Only a StaggeredGridLayoutManager is handled; any other
                                        // manager returns false. findFirstVisibleItemPositions
                                        // fills one entry per span, and the key is consumed if
                                        // this item is one of them. For example, 2 spans with
                                        // first positions {0, 1} and index 1 consume the key.
                                        RecyclerView.LayoutManager layoutManager = resultsList.getLayoutManager();
                                        StaggeredGridLayoutManager staggeredGridLayoutManager = null;
                                        if (layoutManager instanceof StaggeredGridLayoutManager) {
                                            staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                                        }
                                        if (staggeredGridLayoutManager == null) {
                                            return false;
                                        }
                                        int spanCount = staggeredGridLayoutManager.getSpanCount();
                                        int[] firstPositions = new int[spanCount];
                                        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                                        for (int span = 0; span < spanCount; span++) {
                                            if (firstPositions[span] == index) {
                                                return true;
                                            }
                                        }
                                        return false;
                                    }
                                    // While the list can still scroll up, the key returns false
                                    // and the move is left to default focus search.
                                    return false;
                                }
                                case 20: {
                                    RecyclerView.Adapter adapter = resultsList.getAdapter();
                                    // Down is consumed only on the last item, which keeps focus
                                    // from leaving the bottom of the list. With a null adapter the
                                    // count is 0, so the comparison is against -1, which no valid
                                    // index matches.
                                    if (index != (adapter != null ? adapter.getItemCount() : 0) - 1) {
                                        return false;
                                    }
                                    return true;
                                }
                                case 21:
                                    // Left tries the suggestion at the same index, then the one at
                                    // state.pageSize. Only if both report false does focus fall
                                    // back to the query field, and the key is consumed in every
                                    // case.
                                    if (!searchScreen.scrollSuggestTo(index) && !searchScreen.scrollSuggestTo(searchScreen.state.pageSize)) {
                                        ((AppCompatEditText) searchScreen.binding.tvQuery).requestFocus();
                                    }
                                    return true;
                                // Right is always swallowed on hot items.
                                case 22:
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    }
                }
                return false;
            }
        }
    }
}
