/*
 * Two shared one-argument functions over a VideoCommentItem, told apart by kind: kind 0 returns
 * Unit and does nothing else, and any other kind returns false for every item. Both throw on a
 * null item before returning.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CommentItemFunction extends S3.i implements R3.l_2 {
    public static final CommentItemFunction ITEM_FILTER = new CommentItemFunction(1, 1);
    public static final CommentItemFunction ITEM_ACTION = new CommentItemFunction(1, 0);
    public final int kind;

    public CommentItemFunction(int i10, int i11) {
        super(i10);
        this.kind = i11;
    }

    @Override
    public final Object b(Object obj) {
        // ITEM_ACTION has kind 0. ITEM_FILTER's kind 1 and any other value fall to the default
        // branch.
        switch (this.kind) {
            case 0:
                VideoCommentItem videoCommentItem = (VideoCommentItem) obj;
                Intrinsics.checkNotNullParameter(videoCommentItem, "it");
                return Unit.INSTANCE;
            default:
                VideoCommentItem videoCommentItem2 = (VideoCommentItem) obj;
                Intrinsics.checkNotNullParameter(videoCommentItem2, "it");
                return Boolean.FALSE;
        }
    }
}
