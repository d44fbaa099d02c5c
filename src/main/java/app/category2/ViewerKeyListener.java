/*
 * Forwards a view's key events to the comment image viewer held in a shared Ref, so the viewer can
 * be set or cleared after the listener is attached.
 */
package app.category2;

import android.view.KeyEvent;
import android.view.View;

import app.comments.CommentImageViewer;
import kotlin.jvm.internal.Ref;

/** Key listener of the comment image viewer (kind 2): hands the key to the viewer the ref holds. */
public final class ViewerKeyListener implements View.OnKeyListener {
    public final Ref.ObjectRef viewerRef;
    public final int kind;

    public ViewerKeyListener(Ref.ObjectRef viewerRef, int kind) {
        this.viewerRef = viewerRef;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Read on every key, so it sees the viewer of that moment. With no viewer, the key is not
        // consumed.
        CommentImageViewer viewer = (CommentImageViewer) this.viewerRef.element;
        return viewer != null && viewer.onKeyEvent(event);
    }
}
