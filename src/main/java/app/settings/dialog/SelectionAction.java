/*
 * Holds a target, a source and an index, and applies them to the single argument it is called
 * with. Kinds 0 and 1 behave the same way: the argument is the modal's root view, and the call
 * passes the recycler, the source list's size and the index to DialogHelper.adjustListHeight. For
 * other kinds the argument is a comment id, the target is a CommentAdapter, and the source
 * supplies the row's current position.
 */
package app.settings.dialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.comments.CommentAdapter;
import app.comment.CommentPositionProvider;

// kinds 0 and 1 size a modal's list; otherwise expands a comment and refreshes its row.
public final class SelectionAction extends S3.i implements R3.l_2 {
    public final int kind;
    public final Object target;
    public final Object source;
    public final int index;

    /**
     * The constructor order is target, source, index, kind.
     */
    public SelectionAction(Object obj, Object obj2, int i, int i2) {
        super(1);
        this.kind = i2;
        this.target = obj;
        this.source = obj2;
        this.index = i;
    }

    @Override
    public final Object b(Object obj) {
        kotlin.Unit unit = Unit.INSTANCE;
        int i = this.index;
        Object source = this.source;
        Object target = this.target;
        switch (kind) {
            case 0:
                View modalRoot = (View) obj;
                // A null root view throws at once through the Kotlin parameter check.
                Intrinsics.checkNotNullParameter(modalRoot, "modalRoot");
                Handler handler = DialogHelper.handler;
                RecyclerView recycler = (RecyclerView) target;
                Intrinsics.checkNotNullExpressionValue(recycler, "$recycler");
                DialogHelper.adjustListHeight(modalRoot, recycler, ((List) source).size(), i);
                return unit;
            case 1:
                View modalRoot2 = (View) obj;
                Intrinsics.checkNotNullParameter(modalRoot2, "modalRoot");
                Handler handler2 = DialogHelper.handler;
                RecyclerView recycler2 = (RecyclerView) target;
                Intrinsics.checkNotNullExpressionValue(recycler2, "$recycler");
                DialogHelper.adjustListHeight(modalRoot2, recycler2, ((List) source).size(), i);
                return unit;
            default:
                long id = ((Number) obj).longValue();
                CommentAdapter adapter = (CommentAdapter) target;
                // A row is refreshed only when add reports that the id was newly added.
                if (adapter.expandedIds.add(id)) {
                    Integer boundPosition = ((CommentPositionProvider) source).getPosition();
                    // A position of -1 falls back to the stored index. For example, getPosition()
                    // returning -1 with index 4 refreshes row 4, while a returned 7 refreshes row
                    // 7.
                    if (boundPosition.intValue() == -1) boundPosition = null;
                    adapter.notifyPosition(boundPosition != null ? boundPosition.intValue() : i);
                }
                return unit;
        }
    }
}
