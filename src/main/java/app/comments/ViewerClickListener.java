/*
 * Routes taps on the viewer's container and arrow buttons to CommentImageViewer, with solid
 * choosing the action.
 */
package app.comments;

import android.view.View;

public final class ViewerClickListener implements View.OnClickListener {
    public final int solid;
    public final CommentImageViewer viewer;

    public ViewerClickListener(CommentImageViewer commentImageViewer, int i) {
        this.solid = i;
        this.viewer = commentImageViewer;
    }

    @Override
    public final void onClick(View view) {
        CommentImageViewer commentImageViewer = this.viewer;
        // 0 hides the viewer, 1 steps back and any other value steps forward. Steps are ignored
        // while the viewer is hidden or zoomed, so an arrow tap never changes the picture during a
        // zoom.
        switch (this.solid) {
            case 0:
                if (commentImageViewer.isShowing()) {
                    commentImageViewer.hide(true);
                }
                return;

            case 1:
                if (commentImageViewer.isShowing() && !commentImageViewer.binding.image.isZoomed()) {
                    commentImageViewer.showPrevious();
                }
                return;

            default:
                if (commentImageViewer.isShowing() && !commentImageViewer.binding.image.isZoomed()) {
                    commentImageViewer.showNext();
                }
        }
    }
}
