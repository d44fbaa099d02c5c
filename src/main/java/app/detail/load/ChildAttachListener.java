/*
 * Installs a per-child listener on each RecyclerView child as it attaches to the window and clears
 * it again on detach. The kind value picks the listener. Kind 0 installs a VideoDetailKeyListener
 * tied to a VideoDetailActivity, and any other kind installs a RecyclerFocusListener tied to the
 * RecyclerView. The target is cast to the type the kind expects, so the kind and target passed in
 * must match or the cast fails when the first child attaches.
 */
package app.detail.load;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.video.VideoDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Either a VideoDetailActivity for kind 0 or a RecyclerView for other kinds. It is typed as
     * KeyEvent.Callback because both activities and views implement that interface.
     */
    public final KeyEvent.Callback target;
    /**
     * Passed unchanged to the installed listener. It serves as the position bound for the key
     * listener and as the scroll offset for the focus listener.
     */
    public final int inset;
    public final int kind;

    public ChildAttachListener(KeyEvent.Callback callback, int i, int i2) {
        this.kind = i2;
        this.target = callback;
        this.inset = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
    public final void onChildViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                view.setOnKeyListener(new VideoDetailKeyListener((VideoDetailActivity) this.target, this.inset));
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "child");
                view.setOnFocusChangeListener(new RecyclerFocusListener((RecyclerView) this.target, this.inset));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
    public final void onChildViewDetachedFromWindow(View view) {
        // Detach clears exactly the listener that attach installed, so a detached child keeps no
        // reference to the activity or recycler through it.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                view.setOnKeyListener(null);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "child");
                view.setOnFocusChangeListener(null);
                return;
        }
    }
}
