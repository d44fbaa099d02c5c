/*
 * Zero-argument callback that the image view fires for previous, next and blank-area taps. It
 * dispatches to CommentImageViewer by solid and always returns Unit.
 */
package app.comments;

import kotlin.Unit;

public final class ViewerNavigationAction extends S3.i implements R3.a_2 {
    public final int solid;
    public final CommentImageViewer viewer;

    public ViewerNavigationAction(CommentImageViewer commentImageViewer, int i) {
        super(0);
        this.solid = i;
        this.viewer = commentImageViewer;
    }

    @Override
    public final Object a() {
        CommentImageViewer commentImageViewer = this.viewer;
        // 0 shows the previous picture and 1 the next, both only while the viewer is visible and
        // unzoomed. Any other value hides a showing viewer, moving focus back to the anchor view.
        switch (this.solid) {
            case 0:
                if (commentImageViewer.isShowing() && !commentImageViewer.binding.image.isZoomed()) {
                    commentImageViewer.showPrevious();
                }
                return Unit.INSTANCE;

            case 1:
                if (commentImageViewer.isShowing() && !commentImageViewer.binding.image.isZoomed()) {
                    commentImageViewer.showNext();
                }
                return Unit.INSTANCE;

            default:
                if (commentImageViewer.isShowing()) {
                    commentImageViewer.hide(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
