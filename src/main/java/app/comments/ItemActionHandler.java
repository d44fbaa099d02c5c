/*
 * Routes an item action that carries a picture index to SearchScreen.loadImages and tells it which
 * list the item came from. Kind 0, used by the comments adapter, passes false; any other kind,
 * used by the thread adapter, passes true.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionHandler extends S3.i implements R3.p_2 {
    public final int kind;
    public final SearchScreen screen;

    public ItemActionHandler(SearchScreen searchScreen, int i) {
        super(2);
        this.kind = i;
        this.screen = searchScreen;
    }

    @Override // R3.p_2
    public final Object j(Object obj, Object obj2) {
        VideoCommentItem videoCommentItem = (VideoCommentItem) obj;
        // The second argument becomes the index of the picture the viewer opens on.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(videoCommentItem, "item");
                this.screen.loadImages(videoCommentItem, intValue, false);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(videoCommentItem, "item");
                this.screen.loadImages(videoCommentItem, intValue, true);
                return Unit.INSTANCE;
        }
    }
}
