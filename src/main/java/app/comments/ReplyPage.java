/*
 * Holds one page of a reply thread: the reported total, the thread's root comment when present,
 * and that page's replies. ReplyState.applyPage lists the root first, then the replies. Equality
 * and hashing cover all three fields.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class ReplyPage {
    public final int totalCount;
    /**
     * Nullable. applyPage skips a null root, and hashCode counts it as 0.
     */
    public final VideoCommentItem rootItem;
    public final List<VideoCommentItem> replies;

    public ReplyPage(int i10, VideoCommentItem videoCommentItem, ArrayList arrayList) {
        this.totalCount = i10;
        this.rootItem = videoCommentItem;
        this.replies = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplyPage)) {
            return false;
        }
        ReplyPage replyPage = (ReplyPage) obj;
        if (this.totalCount != replyPage.totalCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rootItem, replyPage.rootItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.replies, replyPage.replies)) {
            return false;
        }
        return true;
    }

    /**
     * For example, total 1, no root and empty replies give (31 + 0) * 31 + 1 = 962.
     */
    public final int hashCode() {
        int i10 = this.totalCount * 31;
        VideoCommentItem videoCommentItem = this.rootItem;
        return this.replies.hashCode() + ((i10 + (videoCommentItem == null ? 0 : videoCommentItem.hashCode())) * 31);
    }

    public final String toString() {
        // The label reads VideoCommentThreadPage rather than the class name.
        StringBuilder sb2 = new StringBuilder("VideoCommentThreadPage(totalCount=");
        sb2.append(this.totalCount);
        sb2.append(", rootItem=");
        sb2.append(this.rootItem);
        sb2.append(", replies=");
        sb2.append(this.replies);
        sb2.append(')');
        return sb2.toString();
    }
}
