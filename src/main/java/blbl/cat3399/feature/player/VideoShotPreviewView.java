/*
 * Shows one sprite-frame bitmap in a box whose shape comes from a target aspect ratio and a
 * short-edge length. The aspect and short-edge setters clamp values to at least 1 and request a
 * new layout only when a value actually changes; setting the frame triggers a redraw. onMeasure
 * gives the shorter side the short-edge length, sizes the longer side by the ratio, then shrinks
 * both evenly to fit the parent's limits. onDraw centre-crops the bitmap to the same ratio and
 * stretches it over the view. If drawing throws a RuntimeException, the frame is dropped and
 * onFrameDrawFailure receives the exception.
 */
package blbl.cat3399.feature.player;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import blbl.cat3399.R;

import util.CoroutineUtils;

import app.player.SpriteFrame;

public final class VideoShotPreviewView extends View {
    public final Paint paint;
    public final Rect srcRect;
    public final Rect dstRect;

    public SpriteFrame spriteFrame;
    public Function1 onFrameDrawFailure;
    public int aspectWidth;
    public int aspectHeight;
    public int shortEdge;

    public VideoShotPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        // Defaults to 16:9 until a size is set.
        this.aspectWidth = 16;
        this.aspectHeight = 9;
        this.shortEdge = context.getResources().getDimensionPixelSize(R.dimen.player_video_shot_preview_short_edge);
    }

    public final void setAspectRatio(int w, int h) {
        // Values below 1 become 1, so a 0×0 size yields a 1:1 box rather than a division by zero.
        int newW = w < 1 ? 1 : w;
        int newH = h < 1 ? 1 : h;
        // Skipping unchanged values avoids needless layout passes.
        if (aspectWidth == newW && aspectHeight == newH) {
            return;
        }
        aspectWidth = newW;
        aspectHeight = newH;
        requestLayout();
    }

    /** The preview takes the video's size as its aspect ratio. */
    public final void setVideoSize(int width, int height) {
        setAspectRatio(width, height);
    }

    public final SpriteFrame getSpriteFrame$app_release() {
        return spriteFrame;
    }

    public final void setSpriteFrame$app_release(SpriteFrame spriteFrame) {
        // Null clears the preview, because onDraw returns early without a frame.
        this.spriteFrame = spriteFrame;
        invalidate();
    }

    public final Function1 getOnFrameDrawFailure$app_release() {
        return onFrameDrawFailure;
    }

    public final void setOnFrameDrawFailure$app_release(Function1 function1) {
        onFrameDrawFailure = function1;
    }

    public final void setShortEdge$app_release(int px) {
        int newEdge = px < 1 ? 1 : px;
        if (shortEdge == newEdge) {
            return;
        }
        shortEdge = newEdge;
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int safeEdge = shortEdge < 1 ? 1 : shortEdge;

        // E.g. 16:9 gives a ratio of about 1.78.
        float ratio = (float) aspectWidth / (float) (aspectHeight < 1 ? 1 : aspectHeight);

        int outW;
        int outH;
        // Landscape or square keeps the height at the short edge: with an edge of 90, 16:9 gives
        // 160×90, while 9:16 takes the other branch and gives 90×160.
        if (ratio >= 1.0f) {
            outH = safeEdge;
            outW = CoroutineUtils.roundToInt(safeEdge * ratio);
            if (outW < 1) outW = 1;
        } else {
            outW = safeEdge;
            outH = CoroutineUtils.roundToInt(safeEdge / CoroutineUtils.atLeastFloat(ratio, 0.0001f));
            if (outH < 1) outH = 1;
        }

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int maxW;
        // An UNSPECIFIED spec imposes no limit in that direction.
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            maxW = Integer.MAX_VALUE;
        } else {
            maxW = View.MeasureSpec.getSize(widthMeasureSpec);
            if (maxW < 1) maxW = 1;
        }

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int maxH;
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            maxH = Integer.MAX_VALUE;
        } else {
            maxH = View.MeasureSpec.getSize(heightMeasureSpec);
            if (maxH < 1) maxH = 1;
        }

        // Shrink to fit the available space while keeping the aspect ratio
        if (outW > maxW || outH > maxH) {
            // One scale for both sides keeps the ratio; e.g. 160×90 with a 120px width limit
            // scales by 0.75 to 120×67.5, which is rounded.
            float fitScale = Math.min((float) maxW / (float) outW, (float) maxH / (float) outH);
            outW = CoroutineUtils.roundToInt(outW * fitScale);
            if (outW < 1) outW = 1;
            outH = CoroutineUtils.roundToInt(outH * fitScale);
            if (outH < 1) outH = 1;
        }

        // resolveSize still lets an EXACTLY spec override the computed size.
        int measuredWidth = View.resolveSize(outW, widthMeasureSpec);
        int measuredHeight = View.resolveSize(outH, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        SpriteFrame frame = spriteFrame;
        if (frame == null) {
            return;
        }

        Bitmap bitmap = frame.bitmap;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        Rect src = srcRect;
        // The source starts as the whole bitmap and is then narrowed in one direction only.
        src.set(0, 0, bmpWidth, bmpHeight);

        int srcW = src.width();
        if (srcW < 1) srcW = 1;
        int srcH = src.height();
        if (srcH < 1) srcH = 1;

        float dstRatio = (float) aspectWidth / (float) (aspectHeight < 1 ? 1 : aspectHeight);
        float srcRatio = (float) srcW / (float) srcH;

        // Center-crop the source to the target aspect ratio
        if (Math.abs(srcRatio - dstRatio) >= 0.001f) {
            if (srcRatio > dstRatio) {
                // A wider source keeps its full height and trims the sides: a 200×90 bitmap for
                // 16:9 wants width 160, so columns 20 to 180 are used.
                int desiredW = CoroutineUtils.roundToInt(srcH * dstRatio);
                int w = CoroutineUtils.clampInt(desiredW, 1, srcW);
                int left = (srcW - w) / 2;
                if (left < 0) left = 0;
                src.left = left;
                src.right = left + w;
            } else {
                // A taller source keeps its full width and trims top and bottom: a 160×120 bitmap
                // for 16:9 wants height 90, so rows 15 to 105 are used.
                int desiredH = CoroutineUtils.roundToInt(srcW / CoroutineUtils.atLeastFloat(dstRatio, 0.0001f));
                int h = CoroutineUtils.clampInt(desiredH, 1, srcH);
                int top = (srcH - h) / 2;
                if (top < 0) top = 0;
                src.top = top;
                src.bottom = top + h;
            }
        }

        int w = getWidth();
        int h = getHeight();

        Rect dst = dstRect;
        // The cropped region is stretched across the full view bounds.
        dst.set(0, 0, w, h);

        try {
            canvas.drawBitmap(bitmap, src, dst, paint);
        } catch (RuntimeException e) {
            // Clearing the frame also invalidates, so the next draw does not retry the same
            // bitmap.
            setSpriteFrame$app_release(null);
            Function1 fn = onFrameDrawFailure;
            if (fn != null) {
                fn.invoke(e);
            }
        }
    }
}
