/*
 * Feeds pinch gestures from a ScaleGestureDetector into a VideoCommentImageView, flagging
 * zoomGestureActive and zooming around the gesture's focal point.
 */
package app.comments;

import android.view.ScaleGestureDetector;

import blbl.cat3399.feature.video.comment.VideoCommentImageView;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final VideoCommentImageView imageView;

    public ImageScaleListener(VideoCommentImageView videoCommentImageView) {
        this.imageView = videoCommentImageView;
    }

    /**
     * Multiplies the current scale by the factor since the last event. Returning true makes the
     * detector measure the next factor from this event. Example: scale 1.5 and factor 1.1 give
     * zoomTo(1.65, focusX, focusY).
     */
    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        VideoCommentImageView videoCommentImageView = this.imageView;
        videoCommentImageView.zoomGestureActive = true;
        videoCommentImageView.zoomTo(
                videoCommentImageView.currentScale * scaleGestureDetector.getScaleFactor(),
                scaleGestureDetector.getFocusX(),
                scaleGestureDetector.getFocusY());
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        VideoCommentImageView videoCommentImageView = this.imageView;
        videoCommentImageView.zoomGestureActive = true;
        return videoCommentImageView.beginZoom();
    }
}
