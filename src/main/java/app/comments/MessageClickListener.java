/*
 * Routes a click on a comment message to one of three callbacks. While the message is collapsed,
 * one whose last laid-out line is ellipsized gets onExpand with its rpid. Otherwise onTouchClick
 * runs if the holder's pendingTouch was set, and onClick runs if not. The flag is cleared on every
 * click, so a set flag affects only the next click.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;


public final class MessageClickListener implements View.OnClickListener {
    public final CommentReplyViewHolder owner;
    public final boolean expanded;
    public final R3.l_2 onExpand;
    public final VideoCommentItem item;
    public final R3.l_2 onTouchClick;
    public final R3.l_2 onClick;

    public MessageClickListener(CommentReplyViewHolder commentReplyViewHolder, boolean z10, R3.l_2 lVar, VideoCommentItem videoCommentItem, R3.l_2 lVar2, R3.l_2 lVar3) {
        this.owner = commentReplyViewHolder;
        this.expanded = z10;
        this.onExpand = lVar;
        this.item = videoCommentItem;
        this.onTouchClick = lVar2;
        this.onClick = lVar3;
    }

    public final void onClick(View view) {
        CommentReplyViewHolder commentReplyViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(commentReplyViewHolder, "this$0");
        R3.l_2 lVar = this.onExpand;
        Intrinsics.checkNotNullParameter(lVar, "$onExpand");
        VideoCommentItem videoCommentItem = this.item;
        Intrinsics.checkNotNullParameter(videoCommentItem, "$item");
        R3.l_2 lVar2 = this.onTouchClick;
        Intrinsics.checkNotNullParameter(lVar2, "$onTouchClick");
        R3.l_2 lVar3 = this.onClick;
        Intrinsics.checkNotNullParameter(lVar3, "$onClick");
        boolean z10 = commentReplyViewHolder.pendingTouch;
        // The flag is cleared before any branch, including the expand path, so it cannot carry
        // over to a later click.
        commentReplyViewHolder.pendingTouch = false;
        // Expansion is checked only while the message is collapsed; once expanded, the click goes
        // straight to the touch or plain callback.
        if (!this.expanded) {
            TextView textView = (TextView) commentReplyViewHolder.binding.tvMessage;
            Intrinsics.checkNotNullExpressionValue(textView, "tvMessage");
            // A message cut off with an ellipsis is expanded instead of clicked
            Layout layout = textView.getLayout();
            // getLayout is null before the view is laid out. In that case no expansion check is
            // done and the click falls through to the callbacks.
            if (layout != null) {
                int lastLine = layout.getLineCount() - 1;
                // An empty layout gives -1, which the guard skips. An ellipsis count above zero
                // means characters were cut from that line.
                if (lastLine >= 0 && layout.getEllipsisCount(lastLine) > 0) {
                    lVar.b(videoCommentItem.rpid);
                    return;
                }
            }
        }
        if (z10) {
            lVar2.b(videoCommentItem);
        } else {
            lVar3.b(videoCommentItem);
        }
    }
}
