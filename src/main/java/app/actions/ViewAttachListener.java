/*
 * Child attach listener for RecyclerViews that installs and removes per-row key handling, with
 * three behaviors by kind. Kind 0 serves a PagingController, kind 1 asks a ViewCallback for a
 * refresh on each attach, and any other kind wires a LivePlayerActivity key handler. For kind 0,
 * detaching a child that holds focus during a pending or recent focus move pulls focus back onto
 * the list and posts a DeferredFocus, so the list keeps focus while rows are recycled.
 */
package app.actions;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.category2.KeyHandler;
import app.focus.DeferredFocus;

import blbl.cat3399.R;
import blbl.cat3399.feature.live.LivePlayerActivity;

public final class ViewAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final int kind;
    public final Object target;

    /**
     * target's type must match kind: PagingController for 0, ViewCallback for 1 and
     * LivePlayerActivity for anything else.
     */
    public ViewAttachListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                PagingController pagingController = (PagingController) this.target;
                // The long-press tag is reset to FALSE on every attach when the feature is on, so
                // a recycled row does not keep a consumed state from its earlier use.
                if (pagingController.config.enableCenterLongPressToLongClick) {
                    view.setTag(R.id.tv_player_longpress_consume, Boolean.FALSE);
                }
                view.setOnKeyListener(new DpadKeyListener(pagingController, 1));
                return;
            case 1:
                ((ViewCallback) this.target).scheduleRefresh();
                return;
            default:
                // Each attached row gets a new handler bound to the activity.
                view.setOnKeyListener(new KeyHandler((LivePlayerActivity) this.target, 0));
                return;
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                PagingController pagingController = (PagingController) this.target;
                PagingConfig config = pagingController.config;
                if (pagingController.attached) {
                    RecyclerView recyclerView = pagingController.recyclerView;
                    if (recyclerView.isAttachedToWindow() && (Boolean) config.enabledProvider.invoke()) {
                        boolean z2 = pagingController.pendingPosition != -1;
                        // Goes on when a position is pending or when pendingId, used here as a
                        // timestamp, is at most 500 ms old; for example, with pendingId 10000 a
                        // time of 10400 passes and a time of 10600 does not.
                        if (z2 || SystemClock.uptimeMillis() - pagingController.pendingId <= 500L) {
                            View rootView = recyclerView.getRootView();
                            View findFocus;
                            if (rootView != null) {
                                findFocus = rootView.findFocus();
                            } else {
                                findFocus = null;
                            }
                            View view2 = findFocus;
                            // This first walk leaves view2 non-null when the focus is inside the
                            // list; the second walk, from the same start, checks whether it is
                            // inside the detached child.
                            while (view2 != null && view2 != recyclerView) {
                                ViewParent parent = view2.getParent();
                                if (parent instanceof View) {
                                    view2 = (View) parent;
                                } else {
                                    view2 = null;
                                }
                            }
                            View view3 = findFocus;
                            while (view3 != null && view3 != view) {
                                ViewParent parent2 = view3.getParent();
                                if (parent2 instanceof View) {
                                    view3 = (View) parent2;
                                } else {
                                    view3 = null;
                                }
                            }
                            // Only pull focus back when nothing is focused or the focus sat inside the detached child.
                            if (findFocus == null || (view2 != null && view3 != null)) {
                                pagingController.requestFocusOnRecycler(z2);
                                // suppressCount is raised before the post, and the new value goes
                                // with the DeferredFocus.
                                int i = ++pagingController.suppressCount;
                                recyclerView.post(new DeferredFocus(pagingController, i, 3));
                            }
                        }
                    }
                }
                // Runs on every detach, whatever the focus check decided, so a recycled row loses
                // its key listener.
                view.setOnKeyListener(null);
                if (config.enableCenterLongPressToLongClick) {
                    view.setTag(R.id.tv_player_longpress_consume, Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                // Kind 1 needs no cleanup on detach.
                return;
            default:
                view.setOnKeyListener(null);
                return;
        }
    }
}
