/*
 * A vertical LinearLayout that caps its height spec at maxHeightPx. setMaxHeightPx stores a new
 * cap and asks for layout, and onMeasure applies the cap before LinearLayout measures the
 * children.
 */
package blbl.cat3399.core.ui.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical column of a popup (title, content, buttons) whose height is capped at a maximum set by
 * the popup host.
 */
public final class PopupModalLayout extends LinearLayout {
    /**
     * MAX_VALUE stands for no cap until the host sets one.
     */
    private int maxHeightPx = Integer.MAX_VALUE;

    public PopupModalLayout(Context context) {
        this(context, null);
    }

    public PopupModalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMaxHeightPx(int maxHeightPx) {
        // An unchanged value skips requestLayout, so repeating a call costs nothing.
        if (this.maxHeightPx != maxHeightPx) {
            this.maxHeightPx = maxHeightPx;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED spec, or one larger than the cap, becomes AT_MOST cap. With a cap of 600,
        // an EXACTLY 900 spec turns into AT_MOST 600, while an EXACTLY 400 spec passes through
        // unchanged.
        if (mode == View.MeasureSpec.UNSPECIFIED || size > this.maxHeightPx) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeightPx, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
