/*
 * One callback type whose behavior is chosen by kind; b ignores its argument, casts target to the
 * type that kind needs and always returns Unit.
 */
package F3;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import app.actions.ViewExtensions;
import app.comments.CommentImageViewer;

/**
 * Merged one-argument callback picked by kind: 3 focuses an input dialog's field and raises the
 * keyboard once the dialog shows, 18 focuses the key-capture prompt once its dialog shows, 19
 * refreshes the comment image viewer's page buttons when the zoom state changes.
 */
public final class a_2 implements R3.l_2 {
    /**
     * The runtime type must match kind: an EditText for 3, a Ref.ObjectRef for 18, otherwise a
     * CommentImageViewer, or the cast in b throws.
     */
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object b(Object arg) {
        switch (this.kind) {
            case 3: {
                EditText input = (EditText) this.target;
                // Passes the current uptime, together with a lambda that rereads
                // isAttachedToWindow on every call rather than a fixed value.
                ViewExtensions.showImeReliable(input, 0, SystemClock.uptimeMillis(), (R3.a_2) input::isAttachedToWindow);
                break;
            }
            case 18: {
                // The element is read when the callback runs, so a prompt assigned after the
                // callback was built is still found; a null or non-View element is skipped.
                Object prompt = ((kotlin.jvm.internal.Ref.ObjectRef) this.target).element;
                if (prompt instanceof View) {
                    ((View) prompt).requestFocus();
                }
                break;
            }
            // Every kind except 3 and 18, 19 included, ends up here.
            default:
                ((CommentImageViewer) this.target).updateButtons();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
