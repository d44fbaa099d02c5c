/*
 * Moves key focus through a RecyclerView. attach overrides over-scroll and the focus highlight and
 * installs key and child listeners, saving the originals so that detach can restore them. A
 * pending move is held in pendingPosition and targetPosition, both -1 when idle. moveFocusDown
 * picks the item one row below or the next item, records it as targetPosition and calls
 * scrollAndFocus, which either focuses it at once or scrolls and hands off to focusWithRetry.
 * Paths that give up call reset or clearPendingIfMatches, and reset also undoes the
 * descendant-focusability override that requestFocusOnRecycler set.
 */
package app.actions;

import android.os.Build;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;


public final class PagingController {
    public final RecyclerView recyclerView;
    public final FocusNavigator scrollHelper;
    public final PagingConfig config;

    /**
     * -1 means no move is pending; the row step in moveFocusDown starts from this position.
     */
    public int pendingPosition;
    public int pendingOffset;
    /**
     * Item the current move is heading to, or -1 while there is none. While it is in range,
     * moveFocusDown returns early, and clearPendingIfMatches resets only for this exact value.
     */
    public int targetPosition;
    public boolean attached;

    /**
     * Originals captured before attach or requestFocusOnRecycler changed them. Null means nothing
     * is saved, so each value is captured only once and restored at most once.
     */
    public Integer savedOverScrollMode;
    public Integer savedDescendantFocusability;

    /**
     * Original default-focus-highlight flag (API 26+). highlightChanged records that this
     * controller turned the highlight off, so restoring undoes only that change.
     */
    public Boolean savedHighlightEnabled;
    public boolean highlightChanged;
    /**
     * Span column of lastPosition as set by updateColumn, or null when the layout manager gives no
     * span count.
     */
    public Integer targetColumn;
    public long pendingId;
    public int direction;

    public int lastPosition;

    public int suppressCount;
    public FocusChangeListener focusChangeListener;
    public final DpadKeyListener keyListener;
    public final ViewAttachListener childAttachListener;
    /** Set while one re-check of the paging step is posted (see refresh). */
    public boolean scheduled;
    /**
     * Sets the highlight back to the saved value only when this controller disabled it and it is
     * still off. The saved value itself is kept for later calls.
     */
    public void restoreHighlight() {
        if (Build.VERSION.SDK_INT < 26) return;
        if (!highlightChanged) return;

        Boolean saved = savedHighlightEnabled;
        if (saved == null) return;

        if (!recyclerView.getDefaultFocusHighlightEnabled()) {
            recyclerView.setDefaultFocusHighlightEnabled(saved);
        }
        highlightChanged = false;
    }
    /**
     * Gives up a move only if it is the move in progress. A stale retry for an older position, or
     * a call made while nothing is pending, leaves the state alone.
     */
    public void clearPendingIfMatches(int position) {
        if (targetPosition != position) return;
        if (pendingPosition == -1) return;
        reset();
    }

    public PagingController(RecyclerView recyclerView, FocusNavigator scrollHelper, PagingConfig enabledProvider) {
        this.recyclerView = recyclerView;
        this.scrollHelper = scrollHelper;
        this.config = enabledProvider;
        // 130 is View.FOCUS_DOWN.
        this.direction = 130;
        this.pendingPosition = -1;
        this.targetPosition = -1;
        this.lastPosition = -1;
        // The listeners are created once here, so attach and detach add and remove the same
        // instances.
        this.keyListener = new DpadKeyListener(this, 0);
        this.childAttachListener = new ViewAttachListener(this, 0);
    }

    /**
     * Moves focus onto the list itself when focus is nowhere, on the list, or inside it; focus
     * sitting elsewhere in the window is left alone. keepAttached true keeps the
     * descendant-focusability override after success, as moveFocusDown needs while its move runs;
     * false restores it right away.
     */
    public final void requestFocusOnRecycler(boolean keepAttached) {
        if (!this.attached) return;
        if (!this.recyclerView.isAttachedToWindow()) return;
        if (!(Boolean) this.config.enabledProvider.invoke()) return;

        View rootView = this.recyclerView.getRootView();
        View view = rootView != null ? rootView.findFocus() : null;
        if (view != null && view != this.recyclerView) {
            // leave focus alone when it sits outside the list
            while (view != this.recyclerView) {
                if (view == null) {
                    return;
                }
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        }
        // The highlight is switched off before the list takes focus.
        this.saveHighlight();
        if (this.savedDescendantFocusability == null) {
            this.savedDescendantFocusability = this.recyclerView.getDescendantFocusability();
            // 131072 is FOCUS_BEFORE_DESCENDANTS, so requestFocus below lands on the list instead
            // of passing to a child. The original value is saved only the first time.
            this.recyclerView.setDescendantFocusability(131072);
        }
        // When the list neither has focus nor takes it, an UpdateTask carrying the same flag is
        // posted and the override stays in place.
        if (!this.recyclerView.isFocused() && !this.recyclerView.requestFocus()) {
            this.recyclerView.post(new UpdateTask(this, keepAttached, 0));
            return;
        }
        if (!keepAttached) {
            this.restoreDescendantFocusability();
        }
    }
    /**
     * Clearing the saved value before restoring it makes repeat calls no-ops, so reset can call
     * this freely.
     */
    public final void restoreDescendantFocusability() {
        Integer saved = this.savedDescendantFocusability;
        if (saved == null) return;
        int value = saved;
        this.savedDescendantFocusability = null;
        this.recyclerView.setDescendantFocusability(value);
    }

    /**
     * The original flag is recorded only once, so a second call made after disabling does not
     * capture false as the original.
     */
    public final void saveHighlight() {
        if (Build.VERSION.SDK_INT < 26) return;
        if (this.savedHighlightEnabled == null) {
            this.savedHighlightEnabled = Boolean.valueOf(this.recyclerView.getDefaultFocusHighlightEnabled());
        }
        if (this.recyclerView.getDefaultFocusHighlightEnabled()) {
            this.recyclerView.setDefaultFocusHighlightEnabled(false);
            this.highlightChanged = true;
        }
    }

    /**
     * Same focus attempt as scrollAndFocus but without scrolling, plus a bail-out when focus has
     * left the list. Each failed try with attempts left posts a DeferredAction 16 ms later
     * carrying this position, the attempt count and the callback. At zero attempts, or when the
     * adapter is gone or the position is out of range, clearPendingIfMatches drops the move.
     */
    public final void focusWithRetry(int position, int attemptsRemaining, kotlin.jvm.functions.Function0 callback) {
        if (!isFocusInside()) {
            clearPendingIfMatches(position);
            return;
        }

        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            clearPendingIfMatches(position);
            return;
        }
        int count = adapter.getItemCount();
        if (position >= 0 && position < count) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                View itemView = holder.itemView;
                // The item must overlap the padded viewport as well as accept focus, so a holder
                // that exists but is scrolled out of view counts as a miss.
                if (itemView != null && isItemVisible(itemView) && itemView.requestFocus()) {
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            }
            if (attemptsRemaining <= 0) {
                clearPendingIfMatches(position);
                return;
            }
            // the item may not be laid out yet, try again shortly
            this.recyclerView.postDelayed(new DeferredAction(this, position, attemptsRemaining, callback), 16L);
            return;
        }
        clearPendingIfMatches(position);
    }

    /**
     * Maps any view inside the list to its item's position. It tries the binding adapter position,
     * the absolute adapter position and the layout position in that order, then the child layout
     * position. Returns null when no holder contains the view or every source reports -1.
     */
    public static final Integer findPosition(PagingController controller, View child) {
        RecyclerView recyclerView = controller.recyclerView;
        View child2 = recyclerView.findContainingItemView(child);
        if (child2 == null) {
            child2 = child;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child2);
        if (holder == null) {
            return null;
        }

        // first position the holder or the list can report
        int holderPosition = holder.getBindingAdapterPosition();
        if (holderPosition != -1) {
            return holderPosition;
        }
        int ownerPosition = holder.getAbsoluteAdapterPosition();
        if (ownerPosition != -1) {
            return ownerPosition;
        }
        int fallbackPosition = holder.getLayoutPosition();
        if (fallbackPosition != -1) {
            return fallbackPosition;
        }
        int childPosition = recyclerView.getChildLayoutPosition(child2);
        if (childPosition == -1) {
            return null;
        }
        return childPosition;
    }

    /**
     * Stores the position and its column. For GridLayoutManager the column is the SpanSizeLookup
     * index, so wide items shift columns; otherwise it is position modulo span, e.g. position 10
     * in a 3-span staggered grid gives column 1. A LinearLayoutManager has span 1, so its column
     * is always 0.
     */
    public static final void updateColumn(PagingController controller, int position) {
        controller.lastPosition = position;
        Integer span = controller.getSpanCount();
        Integer column;
        if (span != null && span.intValue() > 0) {
            RecyclerView.LayoutManager lm = controller.recyclerView.getLayoutManager();
            column = lm instanceof GridLayoutManager ? Integer.valueOf(((GridLayoutManager) lm).getSpanSizeLookup().getSpanIndex(position, span.intValue())) : position % span.intValue();
        } else {
            column = null;
        }

        controller.targetColumn = column;
    }

    /**
     * The list's items changed: posts one re-check of the pending paging step; calls made while
     * one is posted are folded into it.
     */
    public final void refresh() {
        if (!this.scheduled) {
            this.scheduled = true;
            this.recyclerView.post(new app.dispatch.MultiTaskRunnable(this, 6));
        }
    }

    /** The posted re-check: clears the mark, then continues a pending one-row-down move. */
    public static final void dispatch(PagingController controller) {
        controller.scheduled = false;
        controller.moveFocusDown();
    }

    /**
     * Ends any move: both positions go back to -1 and the focusability override is undone.
     * lastPosition and targetColumn are kept.
     */
    public final void reset() {
        this.pendingPosition = -1;
        this.targetPosition = -1;
        this.restoreDescendantFocusability();
    }

    /**
     * Continues a pending move. Any failed precondition resets it: disabled, no adapter, unknown
     * layout manager, focus outside the list, or an empty adapter. Having no focused view at all
     * passes the focus check.
     */
    public final void moveFocusDown() {
        int pending = this.pendingPosition;
        if (pending == -1) {
            return;
        }
        if (!(Boolean) this.config.enabledProvider.invoke()) {
            reset();
            return;
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            reset();
            return;
        }
        Integer span = getSpanCount();
        if (span == null) {
            reset();
            return;
        }
        View rootView = this.recyclerView.getRootView();
        View view = rootView != null ? rootView.findFocus() : null;
        if (view != null) {
            while (view != this.recyclerView) {
                if (view == null) {
                    reset();
                    return;
                }
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        }
        int count = adapter.getItemCount();
        if (count <= 0) {
            reset();
            return;
        }
        // A target that is already set means a move is under way. Keep waiting while it is in
        // range, and drop it if the data shrank below it.
        int target = this.targetPosition;
        if (target != -1) {
            if (target >= 0 && target < count) {
                return;
            }
            reset();
            return;
        }
        // same column one row below, else the next item
        int below = span.intValue() + pending;
        // Example with span 4 and 8 items: pending 2 gives 6; pending 5 gives 9, which is out of
        // range, so 6; pending 7 gives neither.
        Integer next;
        if (below >= 0 && below < count) {
            next = below;
        } else {
            int following = pending + 1;
            next = following >= 0 && following < count ? Integer.valueOf(following) : null;
        }
        if (next == null) {
            // With no next item, the move ends and the list jumps, without animation or callback,
            // to the position computed from pending and the range 0 to count-1.
            int clamped = k0.c_2.k(pending, 0, count - 1);
            reset();
            scrollAndFocus(clamped, null, false);
            return;
        }
        // targetPosition is set before scrolling because scrollAndFocus and focusWithRetry abandon
        // the move only through clearPendingIfMatches, which needs it to equal next.
        this.targetPosition = next;
        // true keeps the focusability override until reset.
        requestFocusOnRecycler(true);
        scrollAndFocus(next, new CallbackAction(0, this, next), true);
    }

    /**
     * Repeated calls do nothing until detach clears the flag.
     */
    public void attach() {
        if (this.attached) {
            return;
        }
        this.attached = true;

        Integer m = this.savedOverScrollMode;
        if (m == null) {
            this.savedOverScrollMode = this.recyclerView.getOverScrollMode();
        }
        // 2 is OVER_SCROLL_NEVER.
        this.recyclerView.setOverScrollMode(2);
        if (Build.VERSION.SDK_INT >= 26 && this.focusChangeListener == null) {
            if (this.savedHighlightEnabled == null) {
                this.savedHighlightEnabled = this.recyclerView.getDefaultFocusHighlightEnabled();
            }
            FocusChangeListener listener = new FocusChangeListener(this, 0);
            this.focusChangeListener = listener;
            // A Throwable from registering the global focus listener is passed to k0.c_2.p, and
            // attach carries on.
            try {
                this.recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(listener);
            } catch (Throwable e) {
                k0.c_2.p(e);
            }
            // A list that was focused before the listener was added has its highlight turned off
            // here directly.
            if (this.recyclerView.isFocused()) {
                this.saveHighlight();
            }
        }
        this.recyclerView.setOnKeyListener(this.keyListener);
        this.recyclerView.addOnChildAttachStateChangeListener(this.childAttachListener);
        // Children that were attached before the listener was added are passed to it by hand, so
        // they get the same handling as later ones.
        RecyclerView recyclerView = this.recyclerView;
        int i = 0;
        int childCount = recyclerView.getChildCount();
        while (i < childCount) {
            int index = i++;
            View child = recyclerView.getChildAt(index);
            this.childAttachListener.onChildViewAttachedToWindow(child);
        }
    }

    /**
     * True when the controller is attached, the list is on a window, the feature is enabled, and
     * focus is on the list, inside it, or absent from the window.
     */
    public final boolean isFocusInside() {
        if (!this.attached) {
            return false;
        }
        if (!this.recyclerView.isAttachedToWindow()) {
            return false;
        }
        if (!(Boolean) this.config.enabledProvider.invoke()) {
            return false;
        }
        View rootView = this.recyclerView.getRootView();
        View view = rootView != null ? rootView.findFocus() : null;
        if (view == null) {
            // nothing focused at all also counts
            return true;
        }
        while (view != null) {
            if (view == this.recyclerView) {
                return true;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    /**
     * Vertical overlap test against the list's padded area. For example, height 1000 with 20 top
     * and 30 bottom padding needs bottom > 20 and top < 970, so a partly visible item passes. A
     * list with height 0 shows nothing.
     */
    public final boolean isItemVisible(View view) {
        int height = this.recyclerView.getHeight();
        if (height <= 0) {
            return false;
        }
        int paddingTop = this.recyclerView.getPaddingTop();
        int bottomLimit = height - this.recyclerView.getPaddingBottom();
        return view.getBottom() > paddingTop && view.getTop() < bottomLimit;
    }

    /**
     * Undoes attach: focusability, the focus listener, over-scroll and highlight are restored, the
     * move is reset, and the listeners are removed, with each current child given the detached
     * callback.
     */
    public final void detach() {
        if (!this.attached) {
            return;
        }
        this.attached = false;
        this.restoreDescendantFocusability();
        if (Build.VERSION.SDK_INT >= 26) {
            FocusChangeListener listener = this.focusChangeListener;
            this.focusChangeListener = null;
            if (listener != null) {
                try {
                    this.recyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(listener);
                } catch (Throwable e) {
                    k0.c_2.p(e);
                }
            }
        }

        Integer saved = this.savedOverScrollMode;
        if (saved != null) {
            Integer value = saved;
            // Over-scroll is restored only if it is still OVER_SCROLL_NEVER, so a mode set
            // elsewhere while attached is kept.
            if (this.recyclerView.getOverScrollMode() == 2) {
                this.recyclerView.setOverScrollMode(value.intValue());
            }
        }
        this.savedOverScrollMode = null;
        if (Build.VERSION.SDK_INT >= 26) {
            Boolean boolean1 = this.savedHighlightEnabled;
            if (boolean1 != null) {
                boolean saved2 = boolean1;
                if (this.highlightChanged && !this.recyclerView.getDefaultFocusHighlightEnabled()) {
                    this.recyclerView.setDefaultFocusHighlightEnabled(saved2);
                }
            }
        }
        this.savedHighlightEnabled = null;
        this.highlightChanged = false;
        this.suppressCount = this.suppressCount + 1;
        this.reset();

        this.recyclerView.removeOnChildAttachStateChangeListener(this.childAttachListener);
        this.recyclerView.setOnKeyListener(null);
        RecyclerView recyclerView = this.recyclerView;
        int i = 0;
        int childCount = recyclerView.getChildCount();
        while (i < childCount) {
            int index = i++;
            View child = recyclerView.getChildAt(index);
            this.childAttachListener.onChildViewDetachedFromWindow(child);
        }
    }

    /**
     * Returns null for no layout manager, an unknown type, or no visible item (-1). Grid is tested
     * before Linear because it extends it. For staggered grids the smallest valid span entry wins,
     * e.g. [4, -1, 2] gives 2.
     */
    public final Integer findFirstVisiblePosition() {
        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        if (lm == null) {
            return null;
        }
        int value;
        if (lm instanceof GridLayoutManager) {
            value = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof LinearLayoutManager) {
            value = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            int spanCount = slm.getSpanCount();
            if (spanCount < 1) {
                spanCount = 1;
            }
            int[] positions = new int[spanCount];
            slm.findFirstVisibleItemPositions(positions);
            int min = Integer.MAX_VALUE;
            int i = 0;
            while (i < spanCount) {
                int index = i++;
                int p = positions[index];
                if ((p != -1) && p < min) {
                    min = p;
                }
            }
            if (min == Integer.MAX_VALUE) {
                min = -1;
            }
            value = min;
        } else {
            value = -1;
        }
        if (value == -1) {
            return null;
        }

        return Integer.valueOf(value);
    }

    /**
     * Mirror of findFirstVisiblePosition that takes the largest valid span entry instead, e.g. [4,
     * -1, 2] gives 4.
     */
    public final Integer findLastVisiblePosition() {
        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        if (lm == null) {
            return null;
        }
        int value;
        if (lm instanceof GridLayoutManager) {
            value = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof LinearLayoutManager) {
            value = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            int count = slm.getSpanCount();
            if (count < 1) {
                count = 1;
            }
            int[] positions = new int[count];
            slm.findLastVisibleItemPositions(positions);
            int max = Integer.MIN_VALUE;
            int i3 = 0;
            while (i3 < count) {
                int index = i3++;
                int p = positions[index];
                if ((p != -1) && p > max) {
                    max = p;
                }
            }
            if (max == Integer.MIN_VALUE) {
                max = -1;
            }
            value = max;
        } else {
            value = -1;
        }
        if (value == -1) {
            return null;
        }

        return Integer.valueOf(value);
    }

    /**
     * Returns true once focus was taken or a scroll plus retry was started. Returns false after
     * dropping the move for a missing adapter or an out-of-range position. The callback runs only
     * when the item itself takes focus.
     */
    public final boolean scrollAndFocus(int position, kotlin.jvm.functions.Function0 callback, boolean smooth) {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            clearPendingIfMatches(position);
            return false;
        }
        int count = adapter.getItemCount();
        if (position >= 0 && position < count) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null && isItemVisible(itemView) && itemView.requestFocus()) {
                    if (callback != null) {
                        callback.invoke();
                    }
                    return true;
                }
            }
            if (smooth) {
                this.recyclerView.smoothScrollToPosition(position);
            } else {
                this.recyclerView.scrollToPosition(position);
            }
            // Up to 30 attempts follow the scroll, and focusWithRetry also stops early when focus
            // leaves the list.
            focusWithRetry(position, 30, callback);
            return true;
        }
        clearPendingIfMatches(position);
        return false;
    }

    /**
     * Span count is at least 1 for grid and staggered managers and 1 for plain linear lists. Any
     * other layout manager, or none, gives null, which makes moveFocusDown reset and updateColumn
     * store no column.
     */
    public final Integer getSpanCount() {
        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        int value;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            int spanCount = grid.getSpanCount();
            value = spanCount < 1 ? 1 : spanCount;
        } else if (lm instanceof LinearLayoutManager) {
            value = 1;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) lm;
            int spanCount = staggered.getSpanCount();
            value = spanCount < 1 ? 1 : spanCount;
        } else {
            return null;
        }
        return value;
    }

    /**
     * Moves focus one step down from the focused item, using FocusFinder with the list as root and
     * searching from the whole item view rather than the focused child. Returns false when the
     * feature is disabled, nothing in the list is focused, or no candidate below lies inside the
     * list.
     */
    public static final boolean requestNextFocus(PagingController controller) {
        if (!(Boolean) controller.config.enabledProvider.invoke()) {
            return false;
        }

        RecyclerView recyclerView = controller.recyclerView;
        View focused = recyclerView.findFocus();
        if (focused == null) {
            return false;
        }

        // only act when focus is inside the list
        View view = focused;
        while (true) {
            if (view == null) {
                return false;
            } else if (view == recyclerView) {
                break;
            } else {
                ViewParent parentObj = view.getParent();
                if (parentObj instanceof View) {
                    view = (View) parentObj;
                } else {
                    return false;
                }
            }
        }

        View current = recyclerView.findContainingItemView(focused);
        if (current == null) {
            return false;
        }

        // 130 is View.FOCUS_DOWN.
        View next = FocusFinder.getInstance().findNextFocus(recyclerView, current, 130);
        if (next == null) {
            return false;
        }

        View nextView = next;
        while (true) {
            if (nextView == null) {
                return false;
            } else if (nextView == recyclerView) {
                next.requestFocus();
                return true;
            } else {
                ViewParent parentObj = nextView.getParent();
                nextView = parentObj instanceof View ? (View) parentObj : null;
            }
        }
    }
}
