/*
 * Global focus listener for a PopupHost, with two modes. Mode 0 waits for focus to land on a view
 * other than the host's scrim, then makes the scrim unfocusable and unregisters whatever listener
 * host.focusListener holds. Mode 1 tracks focus for the active popup. While focus stays inside the
 * popup's root view it records the newly focused view. When focus leaves, it posts a FocusTask to
 * that root view, so focus is restored after the current change.
 */
package app.settings.dialog;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import coroutines.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int mode;
    public final PopupHost host;

    public FocusChangeListener(PopupHost popupHost, int n) {
        this.mode = n;
        this.host = popupHost;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        switch (this.mode) {
            case 0: {
                PopupHost popupHost = this.host;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                View scrimView = popupHost.scrimView;
                // A null new focus, or focus landing on the scrim itself, leaves everything in
                // place, so the scrim stays focusable until some other view gains focus.
                if (scrimView != null && view2 != null && view2 != scrimView) {
                    scrimView.setFocusable(false);
                    scrimView.setFocusableInTouchMode(false);
                    FocusChangeListener focusChangeListener = popupHost.focusListener;
                    // The field is cleared before removal, so the host no longer refers to the
                    // listener even if removeOnGlobalFocusChangeListener throws; such a failure is
                    // only reported.
                    popupHost.focusListener = null;
                    if (focusChangeListener != null) {
                        try {
                            popupHost.rootLayout.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
                        } catch (Throwable throwable) {
                            CoroutineUtils.report(throwable);
                        }
                    }
                }
                return;
            }
            default: {
                PopupHost popupHost = this.host;
                Intrinsics.checkNotNullParameter(popupHost, "this$0");
                ModalEntry activePopup = popupHost.activePopup;
                // Nothing happens without an active popup, while that popup is dismissing, or once
                // its root view is detached from the window.
                if (activePopup != null && !activePopup.dismissing) {
                    View anchor = activePopup.rootView;
                    if (anchor.isAttachedToWindow()) {
                        if (view2 != null) {
                            View current = view2;
                            // Walks up the parent chain from the new focus; reaching the popup's
                            // root means focus is still inside, so that view is kept as a weak
                            // reference and no task is posted.
                            while (current != null) {
                                if (current == anchor) {
                                    activePopup.lastFocusedView = new WeakReference<>(view2);
                                    return;
                                }
                                ViewParent parent = current.getParent();
                                if (parent instanceof View) {
                                    current = (View) parent;
                                    continue;
                                }
                                current = null;
                            }
                        }
                        // Focus left the popup: remember the last focused view inside it and restore focus later.
                        FocusTask focusTask;
                        // When focus was cleared (new focus null), the old view is recorded if it
                        // lay inside the popup and a mode 2 task follows; focus that moved to an
                        // outside view gives a mode 3 task without recording anything.
                        if (view2 == null) {
                            if (view != null) {
                                View current = view;
                                while (current != null) {
                                    if (current == anchor) {
                                        activePopup.lastFocusedView = new WeakReference<>(view);
                                        break;
                                    }
                                    ViewParent parent = current.getParent();
                                    if (parent instanceof View) {
                                        current = (View) parent;
                                        continue;
                                    }
                                    current = null;
                                }
                            }
                            focusTask = new FocusTask(popupHost, activePopup, 2);
                        } else {
                            focusTask = new FocusTask(popupHost, activePopup, 3);
                        }
                        // Posting delays the restore until after the current focus dispatch; the
                        // task checks again that this popup is still active.
                        anchor.post(focusTask);
                    }
                }
                return;
            }
        }
    }
}
