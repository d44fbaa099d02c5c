/*
 * Holds one page of top-level comments: the total count reported with it and that page's items,
 * with value equality over both fields.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CommentPage {
    public final int totalCount;
    public final List<VideoCommentItem> items;

    public CommentPage(int i10, List<VideoCommentItem> list) {
        this.totalCount = i10;
        this.items = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentPage)) {
            return false;
        }
        CommentPage commentPage = (CommentPage) obj;
        if (this.totalCount != commentPage.totalCount || !Intrinsics.areEqual(this.items, commentPage.items)) {
            return false;
        }
        return true;
    }

    /**
     * Computes total * 31 plus the list's hash. For example, total 2 with an empty list gives 62 +
     * 1 = 63.
     */
    public final int hashCode() {
        return this.items.hashCode() + (this.totalCount * 31);
    }

    /**
     * The label reads VideoCommentRootPage rather than the class name, so logs show that name.
     */
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("VideoCommentRootPage(totalCount=");
        sb2.append(this.totalCount);
        sb2.append(", items=");
        sb2.append(this.items);
        sb2.append(')');
        return sb2.toString();
    }
}
