/*
 * Draws a circular hold indicator into a given width and height. A dim full ring serves as the
 * track, and over it an accent arc starts at the top and sweeps clockwise in proportion to
 * progress. Sizes come from display density in the constructor, and each draw reuses the two
 * paints and one RectF.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import blbl.cat3399.R;
import app.actions.ViewExtensions;

public final class HoldProgressRenderer {

    public final float strokeWidthPx;

    public final float insetPx;

    public final Paint backgroundPaint;

    public final Paint progressPaint;

    public final RectF arcBounds = new RectF();

    /**
     * The stroke is 2.5 dp and the extra margin 3 dp; the track paint gets alpha 88 of 255,
     * roughly a third opaque.
     */
    public HoldProgressRenderer(Context context) {
        float strokeWidth = context.getResources().getDisplayMetrics().density * 2.5f;
        this.strokeWidthPx = strokeWidth;
        this.insetPx = context.getResources().getDisplayMetrics().density * 3.0f;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ViewExtensions.resolveIntAttr(context, 16842809, R.color.blbl_text_2));
        paint.setAlpha(88);
        this.backgroundPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setColor(ViewExtensions.resolveIntAttr(context, R.attr.blbl_accent, R.color.blbl_blue));
        this.progressPaint = paint2;
    }

    /**
     * Worked example at density 2 in a 100×100 view: the stroke is 5 px and the inset 2.5 + 6 =
     * 8.5. The bounds run from 8.5 to 91.5, and progress 0.25 sweeps 90 degrees.
     */
    public final void draw(Canvas canvas, float progress, int width, int height) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float clamped = k0.c_2.j(progress, 0.0f, 1.0f);
        if (clamped <= 0.0f) {
            return;
        }
        Paint paint = this.backgroundPaint;
        float strokeWidth = this.strokeWidthPx;
        paint.setStrokeWidth(strokeWidth);
        Paint paint2 = this.progressPaint;
        paint2.setStrokeWidth(strokeWidth);
        // Half the stroke is added because a stroke is centred on its path; without it the ring's
        // outer edge would be cut off at the view bounds.
        float inset = (strokeWidth / 2.0f) + this.insetPx;
        float widthPx = (float) width;
        float right = widthPx - inset;
        float heightPx = (float) height;
        float bottom = heightPx - inset;
        // A view too small to fit the inset on both sides draws nothing instead of an inverted
        // rectangle.
        if (right <= inset) {
            return;
        }
        if (bottom <= inset) {
            return;
        }
        RectF rectF = this.arcBounds;
        rectF.set(inset, inset, right, bottom);
        canvas.drawArc(rectF, -90.0f, 360.0f, false, paint);
        canvas.drawArc(rectF, -90.0f, clamped * 360.0f, false, paint2);
    }
}
