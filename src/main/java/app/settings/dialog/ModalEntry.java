/*
 * Record for one popup shown by the host. It holds the popup's root view, whether back may cancel
 * it, focus targets, its back callback, focus listener, sizing, and three optional hooks.
 * BackPressHandler reads onBackPressed and then cancelable. ModalDismisser and DeferredAction
 * compare rootView, or the entry itself, by identity with the host's active popup. Only
 * lastFocusedView and dismissing can change, and both take part in equals and hashCode, so an
 * entry's hash shifts when either is updated.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewTreeObserver;

import app.compat.FocusState;

import java.lang.ref.WeakReference;

public final class ModalEntry {
    public final BackPressHandler backCallback;
    public final boolean cancelable;
    public boolean dismissing;
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener;
    public final FocusState focusReturn;
    /**
     * Weak, so the entry does not keep a focused view alive; it starts null and may be reassigned
     * after construction.
     */
    public WeakReference lastFocusedView;
    public final PopupModalSizing modalSizing;
    /**
     * Optional hook; when its a() returns true, it consumes a back press before cancelable is
     * checked.
     */
    public final R3.a_2 onBackPressed;
    public final R3.a_2 onDismiss;
    public final R3.a_2 onRestoreFocus;
    public final View preferredFocusView;
    public final View rootView;

    /**
     * focusListener is declared as FocusChangeListener but stored in a
     * ViewTreeObserver.OnGlobalFocusChangeListener field, so that type must implement the
     * interface.
     */
    public ModalEntry(View rootView, boolean cancelable, View preferredFocusView, FocusState focusReturn, BackPressHandler backCallback, FocusChangeListener focusListener, PopupModalSizing modalSizing, R3.a_2 onDismiss, R3.a_2 onRestoreFocus, R3.a_2 onBackPressed) {
        this.rootView = rootView;
        this.cancelable = cancelable;
        this.preferredFocusView = preferredFocusView;
        this.lastFocusedView = null;
        this.focusReturn = focusReturn;
        this.backCallback = backCallback;
        this.focusListener = focusListener;
        this.modalSizing = modalSizing;
        this.onDismiss = onDismiss;
        this.onRestoreFocus = onRestoreFocus;
        this.onBackPressed = onBackPressed;
        this.dismissing = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModalEntry)) {
            return false;
        }
        ModalEntry modalEntry = (ModalEntry) obj;
        // Compares every field; lastFocusedView is compared as a WeakReference object, so two
        // entries that point at the same view through different references are unequal.
        if (!Intrinsics.areEqual(this.rootView, modalEntry.rootView) || this.cancelable != modalEntry.cancelable || !Intrinsics.areEqual(this.preferredFocusView, modalEntry.preferredFocusView) || !Intrinsics.areEqual(this.lastFocusedView, modalEntry.lastFocusedView) || !Intrinsics.areEqual(this.focusReturn, modalEntry.focusReturn) || !Intrinsics.areEqual(this.backCallback, modalEntry.backCallback) || !Intrinsics.areEqual(this.focusListener, modalEntry.focusListener) || !Intrinsics.areEqual(this.modalSizing, modalEntry.modalSizing) || !Intrinsics.areEqual(this.onDismiss, modalEntry.onDismiss) || !Intrinsics.areEqual(this.onRestoreFocus, modalEntry.onRestoreFocus) || !Intrinsics.areEqual(this.onBackPressed, modalEntry.onBackPressed) || this.dismissing != modalEntry.dismissing) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int cancelableHash;
        int preferredHash;
        int lastFocusedHash;
        int dismissHash;
        int restoreHash;
        // rootView, focusReturn, backCallback, focusListener and modalSizing are hashed without
        // null checks, so a null in any of them makes hashCode throw NullPointerException; the
        // other nullable fields hash to 0.
        int rootHash = this.rootView.hashCode() * 31;
        int dismissingHash = 1231;
        if (this.cancelable) {
            cancelableHash = 1231;
        } else {
            cancelableHash = 1237;
        }
        int withCancelable = (rootHash + cancelableHash) * 31;
        View view = this.preferredFocusView;
        int backPressedHash = 0;
        if (view == null) {
            preferredHash = 0;
        } else {
            preferredHash = view.hashCode();
        }
        int withPreferred = (withCancelable + preferredHash) * 31;
        WeakReference weakReference = this.lastFocusedView;
        if (weakReference == null) {
            lastFocusedHash = 0;
        } else {
            lastFocusedHash = weakReference.hashCode();
        }
        // Each step computes (previous + field hash) * 31 in declaration order, with booleans as
        // 1231 or 1237, covering the same fields as equals.
        int withFocusReturn = this.focusReturn.hashCode() + ((withPreferred + lastFocusedHash) * 31);
        int backCallbackHash = this.backCallback.hashCode();
        int focusListenerHash = this.focusListener.hashCode();
        int modalSizingHash = this.modalSizing.hashCode();
        int withSizing = (((focusListenerHash + ((backCallbackHash + (withFocusReturn * 31)) * 31)) * 31) + modalSizingHash) * 31;
        R3.a_2 dismissCallback = this.onDismiss;
        if (dismissCallback == null) {
            dismissHash = 0;
        } else {
            dismissHash = dismissCallback.hashCode();
        }
        int withDismiss = (withSizing + dismissHash) * 31;
        R3.a_2 restoreCallback = this.onRestoreFocus;
        if (restoreCallback == null) {
            restoreHash = 0;
        } else {
            restoreHash = restoreCallback.hashCode();
        }
        int withRestore = (withDismiss + restoreHash) * 31;
        R3.a_2 backPressedCallback = this.onBackPressed;
        if (backPressedCallback != null) {
            backPressedHash = backPressedCallback.hashCode();
        }
        int withBackPressed = (withRestore + backPressedHash) * 31;
        // dismissing is the last term and is added without a final multiply by 31.
        if (!this.dismissing) {
            dismissingHash = 1237;
        }
        return withBackPressed + dismissingHash;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; lastFocusedView prints the WeakReference, not
        // the view it refers to.
        StringBuilder sb = new StringBuilder("ModalEntry(rootView=");
        sb.append(this.rootView);
        sb.append(", cancelable=");
        sb.append(this.cancelable);
        sb.append(", preferredFocusView=");
        sb.append(this.preferredFocusView);
        sb.append(", lastFocusedView=");
        sb.append(this.lastFocusedView);
        sb.append(", focusReturn=");
        sb.append(this.focusReturn);
        sb.append(", backCallback=");
        sb.append(this.backCallback);
        sb.append(", focusListener=");
        sb.append(this.focusListener);
        sb.append(", modalSizing=");
        sb.append(this.modalSizing);
        sb.append(", onDismiss=");
        sb.append(this.onDismiss);
        sb.append(", onRestoreFocus=");
        sb.append(this.onRestoreFocus);
        sb.append(", onBackPressed=");
        sb.append(this.onBackPressed);
        sb.append(", dismissing=");
        sb.append(this.dismissing);
        sb.append(")");
        return sb.toString();
    }
}
