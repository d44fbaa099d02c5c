/*
 * Handles clicks on one of a comment's pictures by passing the item and a fixed slot number to
 * onPictureClick. The slot is chosen when the listener is built.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PictureClickListener implements View.OnClickListener {
    public final int index;
    public final R3.p_2 onPictureClick;
    public final VideoCommentItem item;

    public PictureClickListener(R3.p_2 pVar, VideoCommentItem videoCommentItem, int i10) {
        this.index = i10;
        this.onPictureClick = pVar;
        this.item = videoCommentItem;
    }

    public final void onClick(View view) {
        // Indexes 0 and 1 pass themselves. Any other index, including negatives or 3 and above,
        // passes 2, so the handler only ever sees 0, 1 or 2.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this.onPictureClick, "$onPictureClick");
                VideoCommentItem videoCommentItem = this.item;
                Intrinsics.checkNotNullParameter(videoCommentItem, "$item");
                this.onPictureClick.j(videoCommentItem, 0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.onPictureClick, "$onPictureClick");
                VideoCommentItem videoCommentItem2 = this.item;
                Intrinsics.checkNotNullParameter(videoCommentItem2, "$item");
                this.onPictureClick.j(videoCommentItem2, 1);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.onPictureClick, "$onPictureClick");
                VideoCommentItem videoCommentItem3 = this.item;
                Intrinsics.checkNotNullParameter(videoCommentItem3, "$item");
                this.onPictureClick.j(videoCommentItem3, 2);
                return;
        }
    }
}
