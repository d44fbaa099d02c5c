/*
 * Draws one picture through an image matrix made of two parts. fitMatrix centres the picture at
 * the largest size that fits the view, and the zoom matrix is applied after it to hold the user's
 * scale and pan in view coordinates. Every touch event goes to a ScaleGestureDetector, whose
 * listener gets this view, and to a GestureDetector for pan, fling, tap and double tap. Each zoom
 * or pan runs keepInBounds before applyMatrix. A new drawable, image size or view size rebuilds
 * the fit but keeps the zoom.
 */
package blbl.cat3399.feature.video.comment;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.comments.ImageScaleListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Image view of the comment picture viewer: shows the picture fitted, zooms (pinch, double tap,
 * zoomTo) between 1x and 4x, pans while zoomed, turns a horizontal fling into previous/next and a
 * tap beside the picture into onBlankAreaTap; onZoomStateChanged hears each change of isZoomed().
 */
public final class VideoCommentImageView extends ImageView {
    private static final float MAX_SCALE = 4.0f;

    /** The zoom factor over the fitted picture, 1 when not zoomed. */
    public float currentScale = 1.0f;
    /** True from a pinch's begin until the finger leaves, so the drag of a pinch does not pan. */
    public boolean zoomGestureActive;
    /**
     * Fallback size from setImageSize, used only while the drawable reports no size of its own.
     */
    private Integer imageWidth;
    private Integer imageHeight;
    private Matrix zoom;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private Function0 onNavigatePrevious;
    private Function0 onNavigateNext;
    private Function0 onBlankAreaTap;
    private Function1 onZoomStateChanged;

    public VideoCommentImageView(Context context) {
        this(context, null);
    }

    public VideoCommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // zoom starts as the identity, so the picture first shows exactly fitted.
        this.zoom = new Matrix();
        // With the MATRIX scale type, ImageView draws using the matrix that applyMatrix passes to
        // setImageMatrix.
        setScaleType(ImageView.ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so
                // their negation moves the picture with the finger. A drag during a pinch does not
                // pan.
                if (isZoomed() && !zoomGestureActive) {
                    panBy(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling navigates only when the picture is not zoomed, no pinch is running, and
                // the motion is mostly horizontal. Returning false leaves the fling unhandled.
                if (isZoomed() || zoomGestureActive || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative velocityX) goes to the next picture, a rightward one
                // to the previous.
                Function0 action = velocityX < 0 ? onNavigateNext : onNavigatePrevious;
                if (action != null) {
                    action.invoke();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap arrives only once a double tap is ruled out, so a double
                // tap never also counts as a blank-area tap. A tap on the picture itself does
                // nothing.
                if (onBlankAreaTap != null && !contentRect().contains(e.getX(), e.getY())) {
                    onBlankAreaTap.invoke();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) {
                    resetZoom();
                } else {
                    // Doubles the size around the tapped point; a second double tap goes back to
                    // the fit.
                    zoomTo(2.0f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnNavigatePrevious(Function0 action) {
        this.onNavigatePrevious = action;
    }

    public void setOnNavigateNext(Function0 action) {
        this.onNavigateNext = action;
    }

    public void setOnBlankAreaTap(Function0 action) {
        this.onBlankAreaTap = action;
    }

    public void setOnZoomStateChanged(Function1 action) {
        this.onZoomStateChanged = action;
    }

    /** The picture's size when known (null otherwise): it places the picture until its bitmap arrives. */
    public void setImageSize(Integer width, Integer height) {
        this.imageWidth = width;
        this.imageHeight = height;
        applyMatrix();
    }

    public boolean isZoomed() {
        // The 0.001 margin keeps float rounding near 1x from counting as zoomed.
        return this.currentScale > 1.001f;
    }

    /** Whether a pinch may start: only over a picture. */
    public boolean beginZoom() {
        // False while neither the drawable nor setImageSize gives a size.
        return contentWidth() > 0f && contentHeight() > 0f;
    }

    /** Zooms to scale (kept within 1..4) around the view point (focusX, focusY). */
    public void zoomTo(float scale, float focusX, float focusY) {
        if (this.zoom == null) {
            return;
        }
        boolean wasZoomed = isZoomed();
        // At 2x, a request for 8 is clamped to 4, so factor is 2 and the picture doubles again
        // around the focus point.
        float target = Math.max(1.0f, Math.min(MAX_SCALE, scale));
        float factor = target / this.currentScale;
        this.zoom.postScale(factor, factor, focusX, focusY);
        this.currentScale = target;
        // A result at 1x resets the matrix outright, dropping any leftover translation so the
        // fitted picture is centred exactly.
        if (!isZoomed()) {
            this.zoom.reset();
            this.currentScale = 1.0f;
        }
        keepInBounds();
        applyMatrix();
        // wasZoomed was taken before the change, so listeners hear only a real flip.
        notifyZoom(wasZoomed);
    }

    /** Moves the zoomed picture by (dx, dy), never past its edges. */
    public void panBy(float dx, float dy) {
        // There is no pan at 1x, where the fitted picture already lies inside the view.
        if (this.zoom == null || !isZoomed()) {
            return;
        }
        this.zoom.postTranslate(dx, dy);
        keepInBounds();
        applyMatrix();
    }

    /** One D-pad pan step: a fifth of the view's width (horizontal) or height. */
    public float panStep(boolean horizontal) {
        // With a width of 1920, a horizontal step is 384 pixels.
        return (horizontal ? getWidth() : getHeight()) * 0.2f;
    }

    public void resetZoom() {
        if (this.zoom == null) {
            return;
        }
        boolean wasZoomed = isZoomed();
        this.zoom.reset();
        this.currentScale = 1.0f;
        // A reset also ends any pinch flag, so a drag after it can pan again once zoomed.
        this.zoomGestureActive = false;
        applyMatrix();
        notifyZoom(wasZoomed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Lifting the last finger or a cancel clears the pinch flag, so the next drag can pan.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.zoomGestureActive = false;
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The fit depends on the picture's size, so it is rebuilt here; the zoom matrix stays as
        // it was.
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit also depends on the view's size, so a resize rebuilds it with the zoom kept.
        applyMatrix();
    }

    private void notifyZoom(boolean wasZoomed) {
        // The callback gets the new state as a boxed Boolean, since Function1 takes an object.
        if (wasZoomed != isZoomed() && this.onZoomStateChanged != null) {
            this.onZoomStateChanged.invoke(Boolean.valueOf(isZoomed()));
        }
    }

    private float contentWidth() {
        Drawable drawable = getDrawable();
        // A drawable without a positive intrinsic size falls back to setImageSize, and then to 0.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            return drawable.getIntrinsicWidth();
        }
        return this.imageWidth != null ? this.imageWidth.floatValue() : 0f;
    }

    private float contentHeight() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            return drawable.getIntrinsicHeight();
        }
        return this.imageHeight != null ? this.imageHeight.floatValue() : 0f;
    }

    /** The picture fitted into the view, centred. */
    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        float cw = contentWidth();
        float ch = contentHeight();
        int w = getWidth();
        int h = getHeight();
        if (cw > 0f && ch > 0f && w > 0 && h > 0) {
            // A 1000x500 picture in an 800x800 view gets scale 0.8, is drawn 800x400 and moves
            // down 200 to sit centred. Without both sizes, the matrix stays the identity.
            float scale = Math.min(w / cw, h / ch);
            matrix.postScale(scale, scale);
            matrix.postTranslate((w - cw * scale) / 2f, (h - ch * scale) / 2f);
        }
        return matrix;
    }

    /** Where the picture is drawn in view coordinates. */
    private RectF contentRect() {
        RectF rect = new RectF(0f, 0f, contentWidth(), contentHeight());
        Matrix matrix = fitMatrix();
        if (this.zoom != null) {
            // Fit first and zoom after, in the same order as applyMatrix, so the rectangle matches
            // what is drawn.
            matrix.postConcat(this.zoom);
        }
        matrix.mapRect(rect);
        return rect;
    }

    /** A side larger than the view may not leave a gap at its edges; a smaller one stays centred. */
    private void keepInBounds() {
        RectF rect = contentRect();
        float dx = 0f;
        float dy = 0f;
        int w = getWidth();
        int h = getHeight();
        // In a view 1000 wide, a 600-wide picture at left 0 moves by 200 to centre, and a
        // 2000-wide picture at left 100 moves by -100 to close the left gap.
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0f) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0f) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        // Callers have already checked zoom for null. The shift is added after the scale, so it is
        // in view pixels.
        this.zoom.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // zoom can still be null while the ImageView constructor calls the overridden
        // setImageDrawable or onSizeChanged, before this class assigns its fields.
        if (this.zoom == null) {
            return;
        }
        Matrix matrix = fitMatrix();
        matrix.postConcat(this.zoom);
        setImageMatrix(matrix);
    }
}
