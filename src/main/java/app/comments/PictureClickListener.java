package app.comments;

import android.view.View;

/**
 * Click handler for one picture slot of a comment; index picks which picture is reported.
 */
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
        // Indexes 0 and 1 pass themselves; every other index, not only 2, is reported as 2, so at
        // most three slots are told apart.
        switch (this.index) {
            case 0:
                S3.h_2.e(this.onPictureClick, "$onPictureClick");
                VideoCommentItem videoCommentItem = this.item;
                S3.h_2.e(videoCommentItem, "$item");
                this.onPictureClick.j(videoCommentItem, 0);
                return;
            case 1:
                S3.h_2.e(this.onPictureClick, "$onPictureClick");
                VideoCommentItem videoCommentItem2 = this.item;
                S3.h_2.e(videoCommentItem2, "$item");
                this.onPictureClick.j(videoCommentItem2, 1);
                return;
            default:
                S3.h_2.e(this.onPictureClick, "$onPictureClick");
                VideoCommentItem videoCommentItem3 = this.item;
                S3.h_2.e(videoCommentItem3, "$item");
                this.onPictureClick.j(videoCommentItem3, 2);
                return;
        }
    }
}
