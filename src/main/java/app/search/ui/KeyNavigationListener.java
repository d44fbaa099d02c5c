/*
 * Handles D-pad keys pressed on a suggestion row, and FocusAttachListener stores it as a tag on
 * each attached row. Only key-down events on rows with a valid adapter position are considered. Up
 * moves to the query field or is held at the top row of the grid. Down on the last item moves to
 * the clear-history card. Left and right go to the controller's scrollSuggestToLast and
 * scrollHotTo. Returning true consumes the key; returning false leaves it to normal focus
 * handling.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;

import app.actions.ViewKeyHandler;

import kotlin.jvm.internal.Intrinsics;

import g2.SearchBinding;


public final class KeyNavigationListener implements ViewKeyHandler {
    public final SearchViewController owner;

    public KeyNavigationListener(SearchViewController searchViewController) {
        this.owner = searchViewController;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only ACTION_DOWN (0) is handled, so a single press does not act a second time on key-up.
        if (keyEvent.getAction() != 0) {
            return false;
        }

        SearchBinding searchBinding = this.owner.binding;

        RecyclerView.ViewHolder childViewHolder = ((RecyclerView) searchBinding.recyclerSuggest).findContainingViewHolder(view);

        if (childViewHolder != null) {
            int adapterPosition = childViewHolder.getBindingAdapterPosition();
            Integer boxedPosition = adapterPosition;

            // -1 means the row has no adapter position, for example while it is being removed, so
            // the key is not consumed.
            if (adapterPosition == -1) {
                boxedPosition = null;
            }

            if (boxedPosition != null) {
                int intValue = boxedPosition;
                RecyclerView recyclerView = (RecyclerView) searchBinding.recyclerSuggest;

                switch (keyCode) {
                    // KEYCODE_DPAD_UP (19): from position 0, focus jumps out of the list to the
                    // query field.
                    case 19: {
                        if (intValue == 0) {
                            AppCompatEditText appCompatEditText = (AppCompatEditText) searchBinding.tvQuery;
                            appCompatEditText.requestFocus();

                            return true;
                        }
                        int direction = -1;
                        // canScrollVertically(-1) is false only when the list is already at its
                        // top. If the list can still scroll up, the key passes through unconsumed.
                        if (!recyclerView.canScrollVertically(direction)) {

                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                            StaggeredGridLayoutManager staggeredGridLayoutManager = layoutManager instanceof StaggeredGridLayoutManager ? (StaggeredGridLayoutManager) layoutManager : (StaggeredGridLayoutManager) null;
                            // Without a StaggeredGridLayoutManager the top-row test cannot be
                            // made, so the key passes through.
                            if (staggeredGridLayoutManager == null) {
                                return false;
                            }

                            int spanCount = staggeredGridLayoutManager.getSpanCount();
                            int[] spanIndices = new int[spanCount];
                            // Fills one entry per span with that span's first visible item. For
                            // example, with 3 spans at the top of the list it gives {0,1,2}, so
                            // pressing up on item 2 is consumed and focus stays put.
                            staggeredGridLayoutManager.findFirstVisibleItemPositions(spanIndices);

                            // Consume the key only for items in the top row
                            for (int j = 0; j < spanCount; j++) {
                                int idx = spanIndices[j];
                                if (idx == intValue) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    // KEYCODE_DPAD_DOWN (20) on the last item, such as position 4 of 5, focuses
                    // the clear-history card if it is VISIBLE (0). The key is consumed even when
                    // the card is hidden. With no adapter, itemCount is 0, so no valid position
                    // matches -1.
                    case 20: {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        int itemCount = adapter != null ? adapter.getItemCount() : 0;
                        if (intValue == itemCount - 1) {
                            MaterialCardView materialCardView = (MaterialCardView) searchBinding.btnClearHistory;
                            if (materialCardView.getVisibility() == 0) {
                                materialCardView.requestFocus();
                            }
                            break;
                        }
                        return false;
                    }
                    // KEYCODE_DPAD_LEFT (21) and KEYCODE_DPAD_RIGHT (22) are consumed after
                    // delegating to the controller. Right passes the focused row's position.
                    case 21: {
                        this.owner.scrollSuggestToLast();
                        break;
                    }
                    case 22: {
                        this.owner.scrollHotTo(intValue);
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                return true;
            }

        }
        return false;
    }
}
