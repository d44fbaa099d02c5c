/*
 * A custom view that paints either a sprite frame or a translucent placeholder into its padded
 * area. It crops the frame's centre to the padded area's own aspect ratio, so the frame fills the
 * area without stretching.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * One thumbnail cell of the sponsor-submit thumbnail strip: draws its sprite frame (bitmap)
 * center-cropped to ratioWidth:ratioHeight inside a 5 dp inset, or a dark placeholder while it
 * has none.
 */
public final class BindingHolder extends View {
    public int ratioWidth = 16;
    public int ratioHeight = 9;
    public SpriteFrame bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public BindingHolder(Context context) {
        super(context);
        // Converts 5 dp to pixels, rounded; at a density of 2 this gives 10 px.
        int inset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics()));
        setPadding(inset, inset, inset, inset);
        placeholderPaint.setColor(0x33FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dst.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Padding can exceed a small view's size, and then nothing is drawn at all.
        if (dst.width() <= 0 || dst.height() <= 0) {
            return;
        }
        SpriteFrame frame = bitmap;
        if (frame == null) {
            canvas.drawRect(dst, placeholderPaint);
            return;
        }
        Bitmap image = frame.bitmap;
        // Both sizes are clamped to 1 so the ratio test and the crops below never divide by zero.
        int w = Math.max(image.getWidth(), 1);
        int h = Math.max(image.getHeight(), 1);
        float target = (float) dst.width() / dst.height();
        src.set(0, 0, w, h);
        // A source wider than the target loses equal columns on both sides; otherwise it loses
        // equal rows. For example, a 200x100 frame drawn into a 160x90 box gives cropW 178,
        // src.left 11 and src.right 189.
        if ((float) w / h > target) {
            int cropW = Math.max(1, Math.round(h * target));
            src.left = (w - cropW) / 2;
            src.right = src.left + cropW;
        } else {
            int cropH = Math.max(1, Math.round(w / target));
            src.top = (h - cropH) / 2;
            src.bottom = src.top + cropH;
        }
        canvas.drawBitmap(image, src, dst, paint);
    }
}
