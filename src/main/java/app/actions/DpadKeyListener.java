/*
 * Handles D-pad keys for a paged RecyclerView owned by a PagingController, in one of two modes
 * chosen at construction. Mode 0 serves the list view itself: it stamps the owner's pendingId and
 * direction, clears or resumes a pending position, and on down focuses the first visible item. Any
 * other mode serves the item views: ViewExtensions.handleKeyEvent gets the key first, and a held
 * center key becomes one long click. The arrow keys then either let the system move focus inside
 * the list or hand the edge to the owner's FocusNavigator. No key is handled unless the owner is
 * attached and config.enabledProvider returns true.
 */
package app.actions;

import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import blbl.cat3399.R;
import kotlin.jvm.internal.Intrinsics;
import app.core.QueuedTask;
import util.CoroutineUtils;

public final class DpadKeyListener implements View.OnKeyListener {
    /**
     * 0 selects the list-level handling; any other value selects the item-level handling.
     */
    public final int mode;
    public final PagingController owner;

    public DpadKeyListener(PagingController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0: {
                // Keys arriving while the list itself (not an item) holds focus.
                PagingController popupItem = this.owner;
                // A detached or disabled controller lets every key pass through.
                if (!popupItem.attached) return false;
                if (!((Boolean) popupItem.config.enabledProvider.invoke())) return false;
                // Only ACTION_DOWN (0) is handled, and only while the RecyclerView itself holds
                // focus.
                if (event.getAction() != 0) return false;
                RecyclerView recyclerView = popupItem.recyclerView;
                if (!recyclerView.isFocused()) return false;
                // Key codes 19, 20, 21 and 22 are DPAD_UP, DOWN, LEFT and RIGHT. Left and right
                // drop any pending position and pass through.
                if (keyCode != 19) {
                    if (keyCode == 21 || keyCode == 22) {
                        if (popupItem.pendingPosition != -1) popupItem.reset();
                        return false;
                    }
                    if (keyCode != 20) {
                        return false;
                    }
                    // Stores the press time in pendingId and View.FOCUS_DOWN (130) in direction.
                    popupItem.pendingId = SystemClock.uptimeMillis();
                    popupItem.direction = 130;
                    // With a pending position, the owner is asked to focus it through
                    // requestFocusOnRecycler(true), and the key is consumed.
                    if (popupItem.pendingPosition != -1) {
                        popupItem.requestFocusOnRecycler(true);
                        return true;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int count = adapter != null ? adapter.getItemCount() : 0;
                    // A list with no adapter or no items consumes the key without moving.
                    if (count <= 0) return true;
                    Integer focus = popupItem.findFirstVisiblePosition();
                    // Otherwise the first visible position, or 0 when none is known, goes through
                    // CoroutineUtils.clampInt with bounds 0 and count - 1 and is handed to
                    // scrollAndFocus. Example: a 10-item list with no known visible position gets
                    // 0.
                    popupItem.scrollAndFocus(CoroutineUtils.clampInt(focus != null ? focus.intValue() : 0, 0, count - 1), null, false);
                    return true;
                }
                popupItem.pendingId = SystemClock.uptimeMillis();
                // Up records View.FOCUS_UP (33), drops any pending position and always returns
                // false, so the normal focus search still runs.
                popupItem.direction = 33;
                if (popupItem.pendingPosition == -1) return false;
                popupItem.reset();
                return false;
            }
            default: {
                PagingController popupItem2 = this.owner;
                boolean aBoolean = popupItem2.attached;
                boolean z = false;
                // z stays false, so the key passes through, when the owner is detached or
                // disabled.
                if (aBoolean) {
                    PagingConfig config = popupItem2.config;
                    if ((Boolean) config.enabledProvider.invoke()) {
                        handled:
                        {
                            // ViewExtensions.handleKeyEvent gets the key first. When it returns
                            // true, control skips to the end of the handled block and the key is
                            // consumed.
                            if (!ViewExtensions.handleKeyEvent(view, keyCode, event)) {
                                boolean finish = config.enableCenterLongPressToLongClick;
                                // Key codes 23, 66 and 160 are DPAD_CENTER, ENTER and
                                // NUMPAD_ENTER.
                                if (finish && (keyCode == 23 || keyCode == 66 || keyCode == 160)) {
                                    // A held center key turns into a single long click.
                                    Object value2 = view.getTag(R.id.popupwindow_is_inside);
                                    // The popupwindow_is_inside tag on the view serves as a flag
                                    // meaning the long click for this hold has already fired.
                                    boolean current2 = Intrinsics.areEqual(value2 instanceof Boolean ? (Boolean) value2 : null, Boolean.TRUE);
                                    // The first auto-repeat ACTION_DOWN fires performLongClick;
                                    // later repeats are swallowed because the flag is set.
                                    if (event.getAction() == 0 && event.getRepeatCount() > 0) {
                                        if (!current2) {
                                            view.setTag(R.id.popupwindow_is_inside, Boolean.TRUE);
                                            view.performLongClick();
                                        }
                                        break handled;
                                    }
                                    // The ACTION_UP (1) that ends a long-clicked hold clears the
                                    // flag and is consumed, so the release is not also delivered
                                    // to the view as a click.
                                    if (event.getAction() == 1 && current2) {
                                        view.setTag(R.id.popupwindow_is_inside, Boolean.FALSE);
                                        break handled;
                                    }
                                }
                                // From here on only ACTION_DOWN is acted on; other actions,
                                // including a plain center-key release, pass through.
                                if (event.getAction() != 0) {
                                    return false;
                                }
                                FocusNavigator navigator = popupItem2.scrollHelper;
                                RecyclerView recyclerView = popupItem2.recyclerView;
                                keys:
                                switch (keyCode) {
                                    case KeyEvent.KEYCODE_DPAD_UP: {
                                        popupItem2.pendingId = SystemClock.uptimeMillis();
                                        popupItem2.direction = 33;
                                        // findPosition gives the adapter position of the focused
                                        // view. When none is found, the key is consumed only if
                                        // consumeUpAtTopEdge is set.
                                        Integer value = PagingController.findPosition(popupItem2, view);
                                        boolean aBoolean1 = config.consumeUpAtTopEdge;
                                        if (value == null) {
                                            return aBoolean1;
                                        }
                                        PagingController.updateColumn(popupItem2, value);
                                        int intValue = value;
                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                        // Without a layout manager the top edge cannot be judged,
                                        // so the key passes through.
                                        if (layoutManager == null) return false;
                                        // Leave the list upwards only from its first row.
                                        atTop:
                                        {
                                            // Grid: the item must be in span group 0, and the list
                                            // must be at its top (first visible item is 0, or it
                                            // cannot scroll up). Example with 3 one-span columns:
                                            // position 2 is in group 0, but position 4 is in group
                                            // 1 and returns false. A span count below 1 is treated
                                            // as 1.
                                            if (layoutManager instanceof GridLayoutManager) {
                                                GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                                                int spanCounter = gridManager.getSpanCount();
                                                int spanCount = spanCounter < 1 ? 1 : spanCounter;
                                                if (gridManager.getSpanSizeLookup().getSpanGroupIndex(intValue, spanCount) != 0 || (gridManager.findFirstVisibleItemPosition() != 0 && recyclerView.canScrollVertically(-1)))
                                                    return false;
                                            } else if (layoutManager instanceof LinearLayoutManager) {
                                                // Linear: only position 0 counts as the top row,
                                                // with the same first-visible or no-upward-scroll
                                                // condition.
                                                if (intValue != 0 || (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() != 0 && recyclerView.canScrollVertically(-1)))
                                                    return false;
                                            } else {
                                                // Staggered: isEmpty ends up true when some lane's
                                                // first visible item is position 0. If none is, and
                                                // the list can still scroll up, the key passes
                                                // through.
                                                if (layoutManager instanceof StaggeredGridLayoutManager) {
                                                    StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                                                    int lanes = staggeredLayoutManager.getSpanCount();
                                                    int laneCount = lanes < 1 ? 1 : lanes;
                                                    int[] first = new int[laneCount];
                                                    staggeredLayoutManager.findFirstVisibleItemPositions(first);
                                                    int lane = 0;
                                                    boolean isEmpty = false;
                                                    while (true) {
                                                        if (lane < laneCount) {
                                                            if (first[lane] == 0) {
                                                                isEmpty = true;
                                                                break;
                                                            }
                                                            ++lane;
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                    if (!isEmpty) {
                                                        if (recyclerView.canScrollVertically(-1))
                                                            return false;
                                                    }
                                                    // The focused item must also be the first visible
                                                    // item of one of the lanes; otherwise it is not on
                                                    // the top row and the key passes through.
                                                    for (int item2 : first) {
                                                        if (item2 == intValue) {
                                                            break atTop;
                                                        }
                                                    }
                                                    return false;
                                                }
                                                // Any other layout manager: only position 0 with no
                                                // room to scroll up counts as the top.
                                                if (intValue != 0 || recyclerView.canScrollVertically(-1))
                                                    return false;
                                            }
                                        }
                                        // At the top edge, the navigator moves focus up and out of
                                        // the list.
                                        z = navigator.moveUp();
                                        // When consumeUpAtTop is set, the key is consumed whatever
                                        // moveUp returned.
                                        if (aBoolean1) break;
                                        return z;
                                    }
                                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                                        // Down records View.FOCUS_DOWN (130); every down press
                                        // that reaches this case ends up consumed.
                                        popupItem2.pendingId = SystemClock.uptimeMillis();
                                        popupItem2.direction = 130;
                                        Integer value = PagingController.findPosition(popupItem2, view);
                                        // scrollOnDownEdgeFactor scales the scroll step used when
                                        // no focusable view lies below.
                                        float fraction = config.scrollOnDownEdgeFactor;
                                        if (value != null) {
                                            PagingController.updateColumn(popupItem2, value);
                                            int intValue = value;
                                            // Searching from the containing item view measures
                                            // "below" from the item's bounds rather than from a
                                            // focused child inside it.
                                            View itemView = recyclerView.findContainingItemView(view);
                                            if (itemView != null) {
                                                view = itemView;
                                            }
                                            // A focusable view below that sits inside the
                                            // RecyclerView takes focus directly, and the key is
                                            // consumed.
                                            View next = FocusFinder.getInstance().findNextFocus(recyclerView, view, 130);
                                            if (next != null) {
                                                View ancestor = next;
                                                while (ancestor != null) {
                                                    if (ancestor == recyclerView) {
                                                        next.requestFocus();
                                                        break keys;
                                                    }
                                                    ViewParent parent = ancestor.getParent();
                                                    ancestor = parent instanceof View ? (View) parent : null;
                                                }
                                            }
                                            // When the list can scroll further, it scrolls by the
                                            // item height times the factor, at least 1 px. The
                                            // next target is then posted as a QueuedTask so it
                                            // runs after the scroll.
                                            if (recyclerView.canScrollVertically(1)) {
                                                int scrollBy = (int) (view.getHeight() * fraction);
                                                recyclerView.scrollBy(0, scrollBy < 1 ? 1 : scrollBy);
                                                RecyclerView.Adapter adapter3 = recyclerView.getAdapter();
                                                int itemCount = adapter3 != null ? adapter3.getItemCount() : 0;
                                                Integer step = popupItem2.getSpanCount();
                                                Integer target = null;
                                                // The target is one row down (position plus span
                                                // count) if that exists, else the next position,
                                                // else null. Example: position 7, span 4, 10 items:
                                                // 11 is out of range, so the target is 8.
                                                if (itemCount > 0 && step != null) {
                                                    int nextInt = step.intValue() + intValue;
                                                    if (0 <= nextInt && nextInt < itemCount) {
                                                        target = step.intValue() + intValue;
                                                    } else {
                                                        int intValue2 = intValue + 1;
                                                        if (0 <= intValue2 && intValue2 < itemCount) target = intValue2;
                                                    }
                                                }
                                                recyclerView.post(new QueuedTask(6, popupItem2, target));
                                                break;
                                            }
                                            // At the bottom of the list, the current position
                                            // becomes pendingPosition with offset -1 before the
                                            // navigator moves down; then the owner refocuses the
                                            // list.
                                            if (navigator.canMoveDown()) {
                                                popupItem2.pendingPosition = intValue;
                                                popupItem2.pendingOffset = -1;
                                                navigator.moveDown();
                                                popupItem2.requestFocusOnRecycler(true);
                                            }
                                            break;
                                        }
                                        // Same search, for a focused view whose position is
                                        // unknown.
                                        View itemView = recyclerView.findContainingItemView(view);
                                        if (itemView != null) {
                                            view = itemView;
                                        }
                                        View next = FocusFinder.getInstance().findNextFocus(recyclerView, view, 130);
                                        if (next != null) {
                                            View ancestor = next;
                                            while (ancestor != null) {
                                                if (ancestor == recyclerView) {
                                                    next.requestFocus();
                                                    break keys;
                                                }
                                                ViewParent parent = ancestor.getParent();
                                                ancestor = parent instanceof View ? (View) parent : null;
                                            }
                                        }
                                        if (recyclerView.canScrollVertically(1)) {
                                            int height = view.getHeight();
                                            int base;
                                            // The scroll base is the view height, else half the
                                            // list height, else 1. Example: a 0-height view in a
                                            // 600 px list with factor 0.5 scrolls 150 px.
                                            if (height > 0) {
                                                base = height;
                                            } else {
                                                int listHeight = recyclerView.getHeight();
                                                base = listHeight > 0 ? listHeight / 2 : 1;
                                            }
                                            int scrollBy = (int) (base * fraction);
                                            recyclerView.scrollBy(0, scrollBy < 1 ? 1 : scrollBy);
                                            // FocusAction with mode 6 is posted so that focus is
                                            // updated after the scroll.
                                            recyclerView.post(new FocusAction(popupItem2, 6));
                                            break;
                                        }
                                        if (navigator.canMoveDown()) {
                                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                            int itemCount = adapter != null ? adapter.getItemCount() : 0;
                                            // The pending target falls back from lastPosition to
                                            // the last visible item, then the first visible item,
                                            // then the last item, staying within 0..itemCount-1.
                                            // Example: lastPosition -1, 20 items and last visible
                                            // 14 give 14. An empty list gives -1, and no pending
                                            // position is set.
                                            int target = popupItem2.lastPosition;
                                            if (target < 0 || target >= itemCount) {
                                                Integer last = popupItem2.findLastVisiblePosition();
                                                int lastValue = last != null ? last : -1;
                                                if (lastValue >= 0 && lastValue < itemCount) {
                                                    target = popupItem2.findLastVisiblePosition();
                                                } else {
                                                    Integer firstVisible = popupItem2.findFirstVisiblePosition();
                                                    int firstValue = firstVisible != null ? firstVisible : -1;
                                                    if (firstValue < 0 || firstValue >= itemCount) {
                                                        target = itemCount > 0 ? itemCount - 1 : -1;
                                                    } else {
                                                        target = popupItem2.findFirstVisiblePosition();
                                                    }
                                                }
                                            }
                                            if (target != -1) {
                                                popupItem2.pendingPosition = target;
                                                popupItem2.pendingOffset = -1;
                                            }
                                            navigator.moveDown();
                                            popupItem2.requestFocusOnRecycler(true);
                                        }
                                        break;
                                    }
                                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                                        // Left searches with View.FOCUS_LEFT (17) from the
                                        // containing item. If the next view lies within the
                                        // RecyclerView, the key passes through so the system moves
                                        // focus inside the list; otherwise the navigator's
                                        // moveLeft result is returned.
                                        View itemView = recyclerView.findContainingItemView(view);
                                        View from = itemView != null ? itemView : view;
                                        View next = FocusFinder.getInstance().findNextFocus(recyclerView, from, 17);
                                        while (next != null) {
                                            if (next == recyclerView) {
                                                return false;
                                            }
                                            ViewParent parent = next.getParent();
                                            next = parent instanceof View ? (View) parent : null;
                                        }
                                        return navigator.moveLeft();
                                    }
                                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                                        View itemView = recyclerView.findContainingItemView(view);
                                        View from = itemView != null ? itemView : view;
                                        // Right uses the same check with View.FOCUS_RIGHT (66).
                                        View next = FocusFinder.getInstance().findNextFocus(recyclerView, from, 66);
                                        while (next != null) {
                                            if (next == recyclerView) {
                                                return false;
                                            }
                                            ViewParent parent = next.getParent();
                                            next = parent instanceof View ? (View) parent : null;
                                        }
                                        // At the right edge, the key is consumed after moveRight
                                        // only when consumeRightEdge is set; otherwise it passes
                                        // through without calling the navigator.
                                        if (!config.consumeRightEdge) {
                                            return false;
                                        }
                                        navigator.moveRight();
                                        break;
                                    }
                                    default:
                                        return false;
                                }
                            }
                        }
                        // Reached through a break from the handled block or from the key switch,
                        // so the key counts as consumed.
                        z = true;
                    }
                }
                return z;
            }
        }
    }
}
