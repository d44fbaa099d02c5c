/*
 * Groups the viewer's container, zoomable image and previous and next arrows, so
 * CommentImageViewer reaches them all through one binding, with value equality over all four.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import blbl.cat3399.feature.video.comment.VideoCommentImageView;

public final class ImageViewerViews {
    public final View container;
    public final VideoCommentImageView image;
    public final View previous;
    public final View next;

    /**
     * Stores the views as given, with no checks; only references are kept.
     */
    public ImageViewerViews(View view, VideoCommentImageView videoCommentImageView, View view2, View view3) {
        container = view;
        image = videoCommentImageView;
        previous = view2;
        next = view3;
    }

    /**
     * Equal only when all four views match under the null-accepting Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageViewerViews)) {
            return false;
        }
        ImageViewerViews other = (ImageViewerViews) o;
        if (!Intrinsics.areEqual(container, other.container)) {
            return false;
        }
        if (!Intrinsics.areEqual(image, other.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(previous, other.previous)) {
            return false;
        }
        if (!Intrinsics.areEqual(next, other.next)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the four hashes in field order with a multiplier of 31, so all four views must be
     * non-null here.
     */
    @Override
    public final int hashCode() {
        int result = container.hashCode() * 31;
        result = (image.hashCode() + result) * 31;
        result = (previous.hashCode() + result) * 31;
        return next.hashCode() + result;
    }

    /**
     * Prints the label VideoCommentImageViewerViews rather than the class name.
     */
    @Override
    public final String toString() {
        return "VideoCommentImageViewerViews(container=" + container + ", image=" + image + ", previous=" + previous
                + ", next=" + next + ")";
    }
}
