/*
 * Handles D-pad keys for two unrelated screens, with the mode chosen by the constructor's last
 * argument. Mode 0 runs inside a horizontal video row: left and right move focus between items,
 * scroll the row, and at the right end ask the owning row holder to load more. Up and down are
 * consumed only when focus has nowhere to go. The other mode serves the search input: Enter opens
 * the keyboard, and down and left may scroll the key panel into view. Every listener acts only on
 * ACTION_DOWN; other key actions return false, so the platform handles them.
 */
package app.up.detail;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import app.math.CoroutineUtils;
import app.search.ui.SearchViewController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class KeyNavListener implements View.OnKeyListener {
    /**
     * Selects the branch of onKey: 0 is row navigation, and any other value is search-input
     * handling. The three object fields are cast differently in each branch.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public KeyNavListener(Object obj, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.$r8$classId) {
            case 0: {
                RecyclerView recycler = (RecyclerView) this.f$0;
                Intrinsics.checkNotNullParameter(recycler, "$recycler");
                View view = (View) this.f$1;
                Intrinsics.checkNotNullParameter(view, "$view");
                VideoRowViewHolder holder = (VideoRowViewHolder) this.f$2;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    RecyclerView.ViewHolder viewHolder = recycler.findContainingViewHolder(view);
                    if (viewHolder != null) {
                        int position = viewHolder.getBindingAdapterPosition();
                        // A view that is being removed or has no adapter position yields
                        // NO_POSITION, and the key is then left unhandled.
                        if (position != RecyclerView.NO_POSITION) {
                            RecyclerView.Adapter adapter = recycler.getAdapter();
                            // A row with no adapter is treated as empty, so left and right are
                            // consumed without moving focus.
                            int itemCount = adapter != null ? adapter.getItemCount() : 0;
                            navigation:
                            switch (keyCode) {
                                // If the platform finds a target above, the key is not consumed
                                // and normal focus search moves up. Only at the top edge is the
                                // optional focusEdgeCheck asked; a true result consumes the key.
                                case KeyEvent.KEYCODE_DPAD_UP: {
                                    if (view.focusSearch(View.FOCUS_UP) != null) {
                                        return handled;
                                    }
                                    Function0 focusEdgeCheck = holder.focusEdgeCheck;
                                    if (focusEdgeCheck != null && (Boolean) focusEdgeCheck.invoke()) {
                                        break;
                                    }
                                    return handled;
                                }
                                // Down is consumed only when nothing lies below, which keeps focus
                                // from leaving the screen's content. Otherwise the platform moves
                                // focus down.
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    if (view.focusSearch(View.FOCUS_DOWN) == null) {
                                        break;
                                    }
                                    return handled;
                                case KeyEvent.KEYCODE_DPAD_LEFT: {
                                    // At the first item, or in an empty row, left is consumed so
                                    // focus cannot leave the row sideways.
                                    if (itemCount <= 0 || position <= 0) {
                                        break;
                                    }
                                    // The search starts from the whole item rather than from a
                                    // focused child inside it, so the next item is found, not a
                                    // sibling within the same card.
                                    View itemView = recycler.findContainingItemView(view);
                                    if (itemView != null) {
                                        view = itemView;
                                    }
                                    View next = FocusFinder.getInstance().findNextFocus(recycler, view, View.FOCUS_LEFT);
                                    if (next != null) {
                                        // Only take the next focus if it lies inside this row
                                        View ancestor = next;
                                        // The loop climbs parents until it reaches this recycler
                                        // or runs out of them. A target outside the row ends with
                                        // ancestor null, and the code falls through to scrolling.
                                        while (ancestor != null) {
                                            if (ancestor == recycler) {
                                                if (next.requestFocus()) {
                                                    break navigation;
                                                }
                                                // This break only leaves the while loop: if the
                                                // in-row target refuses focus, the code still
                                                // scrolls and posts a step.
                                                break;
                                            }
                                            ViewParent parent = ancestor.getParent();
                                            ancestor = parent instanceof View ? (View) parent : null;
                                        }
                                    }
                                    if (recycler.canScrollHorizontally(-1)) {
                                        // The row scrolls back by 80% of the item width, at least
                                        // 1 px. For example, a 300 px item scrolls 240 px, and a 0
                                        // px item still scrolls 1 px.
                                        int step = CoroutineUtils.roundToInt(view.getWidth() * 0.8F);
                                        recycler.scrollBy(-(step < 1 ? 1 : step), 0);
                                    }
                                    // Posting with mode 1 focuses position - 1 after the scroll
                                    // has been laid out, and only if this row is still bound then.
                                    recycler.post(new ScrollStepRunnable(holder, position, 1));
                                    break;
                                }
                                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                                    // An empty row consumes right without doing anything.
                                    if (itemCount <= 0) {
                                        break;
                                    }
                                    // At the last item, ask for more videos instead of moving focus
                                    if (position >= itemCount - 1) {
                                        UpSectionRequest currentItem = holder.currentItem;
                                        if (currentItem == null) {
                                            break;
                                        }
                                        // The index passed is one past the last item. With 10
                                        // items and focus on position 9, onLoadMore receives the
                                        // row's section and 10. If no section is bound, the key is
                                        // still consumed.
                                        holder.onLoadMore.invoke(currentItem, Integer.valueOf(position + 1));
                                        break;
                                    }
                                    View itemView = recycler.findContainingItemView(view);
                                    if (itemView != null) {
                                        view = itemView;
                                    }
                                    View next = FocusFinder.getInstance().findNextFocus(recycler, view, View.FOCUS_RIGHT);
                                    if (next != null) {
                                        // Only take the next focus if it lies inside this row
                                        View ancestor = next;
                                        while (ancestor != null) {
                                            if (ancestor == recycler) {
                                                if (next.requestFocus()) {
                                                    break navigation;
                                                }
                                                break;
                                            }
                                            ViewParent parent = ancestor.getParent();
                                            ancestor = parent instanceof View ? (View) parent : null;
                                        }
                                    }
                                    if (recycler.canScrollHorizontally(1)) {
                                        int step = CoroutineUtils.roundToInt(view.getWidth() * 0.8F);
                                        recycler.scrollBy(step < 1 ? 1 : step, 0);
                                    }
                                    // Mode 0 focuses position + 1 once the scroll has settled.
                                    recycler.post(new ScrollStepRunnable(holder, position, 0));
                                    break;
                                }
                                default:
                                    return handled;
                            }
                            // Reached only through break, so every handled case returns true;
                            // paths that return handled early give false.
                            handled = true;
                        }
                    }
                }
                return handled;
            }
            // Mode for the search input. imeEditMode is shared with SearchViewController and
            // decides whether these keys belong to the keyboard or to the search panel.
            default: {
                Ref.BooleanRef imeEditMode = (Ref.BooleanRef) this.f$0;
                Intrinsics.checkNotNullParameter(imeEditMode, "$imeEditMode");
                SearchViewController controller = (SearchViewController) this.f$1;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                AppCompatEditText input = (AppCompatEditText) this.f$2;
                Intrinsics.checkNotNullParameter(input, "$input");
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Center, Enter and numpad Enter are treated alike: outside edit mode they
                    // open the keyboard through showKeyboardOnFocus and are consumed.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER
                            && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        switch (keyCode) {
                            // Up is always consumed on key down, so focus never moves up from the
                            // input.
                            case KeyEvent.KEYCODE_DPAD_UP:
                                break;
                            // In edit mode, down is passed on; otherwise the key panel is scrolled
                            // into view and the key is consumed.
                            case KeyEvent.KEYCODE_DPAD_DOWN: {
                                if (imeEditMode.element) {
                                    return handled;
                                }
                                controller.scrollKeysIntoView();
                                break;
                            }
                            case KeyEvent.KEYCODE_DPAD_LEFT: {
                                // Left only acts when the history panel is VISIBLE and edit mode
                                // is off; in every other case it is left to the platform.
                                if (imeEditMode.element || controller.binding.panelHistory.getVisibility() != View.VISIBLE) {
                                    return handled;
                                }
                                controller.scrollKeysIntoView();
                                break;
                            }
                            default:
                                return handled;
                        }
                    } else {
                        if (imeEditMode.element) {
                            return handled;
                        }
                        SearchViewController.showKeyboardOnFocus(imeEditMode, input, controller);
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
