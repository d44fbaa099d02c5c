/*
 * Handle bound to one popup root view. It reports the popup as showing, and dismisses it, only
 * while that view is still the root of the owner's active popup, so a handle kept from an earlier
 * popup cannot close a newer one.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;
import android.view.View;

import app.compat.RenderTask;

public final class ModalDismisser implements DialogHandle {
    public final PopupHost owner;
    public final View view;

    public ModalDismisser(PopupHost owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override // app.settings.dialog.DialogHandle
    public final boolean isShowing() {
        View view;
        ModalEntry modalEntry = this.owner.activePopup;
        if (modalEntry != null) {
            view = modalEntry.rootView;
        } else {
            view = null;
        }
        // The popup counts as showing only if this handle's view is the active entry's root,
        // compared by identity, and is attached to a window.
        if (view != this.view || !view.isAttachedToWindow()) {
            return false;
        }
        return true;
    }

    @Override // app.settings.dialog.DialogHandle
    public final void dismiss() {
        View rootView;
        // Off the main thread, a RenderTask wrapping this handle is posted to the owner's handler
        // and the method returns without dismissing.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            this.owner.handler.post(new RenderTask(this, 15));
            return;
        }
        PopupHost popupHost = this.owner;
        ModalEntry modalEntry = popupHost.activePopup;
        if (modalEntry != null) {
            rootView = modalEntry.rootView;
        } else {
            rootView = null;
        }
        // If a different popup has become active, this handle does nothing.
        if (rootView != this.view) {
            return;
        }
        PopupHost.checkMainThread();
        popupHost.dismiss(true, true);
    }
}
