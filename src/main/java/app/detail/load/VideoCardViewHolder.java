/*
 * Holds one video card's views and the callbacks its listeners call, and sizes the card root from
 * optional dimension resources when constructed. The three Function3 callbacks receive the item,
 * the adapter position and one extra value, such as a payload or the selected flag. onUpEdge,
 * onIndexChange and onDetailsRequested are the callbacks the overlay key listener uses. selected
 * is the only mutable field and is read when a long press is reported.
 */
package app.detail.load;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class VideoCardViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;
    /**
     * Optional dimension resource applied as an equal margin on all four sides; null leaves the
     * margins untouched.
     */
    public final Integer marginRes;
    public final Function1 onIndexChange;
    public final Function3 onPrimaryAction;
    public final Function3 onSecondaryAction;
    public final Function3 onTertiaryAction;
    public final Function1 onUpEdge;
    public final Function1 onDetailsRequested;
    public boolean selected;
    /**
     * Optional dimension resource used as the root's width; null leaves the width untouched.
     */
    public final Integer widthRes;

    public VideoCardViewHolder(CardBinding cardBinding, Integer num, Integer num2, Function3 segmentDragListener, Function3 segmentDragListener2, Function3 segmentDragListener3, Function1 cardCallback, Function1 cardCallback2, Function1 cardCallback3) {
        super(cardBinding.root);
        this.binding = cardBinding;
        this.widthRes = num;
        this.marginRes = num2;
        this.onPrimaryAction = segmentDragListener;
        this.onSecondaryAction = segmentDragListener2;
        this.onTertiaryAction = segmentDragListener3;
        this.onUpEdge = cardCallback;
        this.onIndexChange = cardCallback2;
        this.onDetailsRequested = cardCallback3;
        // Sizing runs at construction. If the root has no layout params yet, the width step does
        // nothing, and the margin step does nothing unless the params are MarginLayoutParams.
        applyLayoutSizing();
    }

    /**
     * Shifts the cover, progress, meta and footer views vertically by the same amount: 20% of the
     * tallest of the four plus 20% of i + i2.
     */
    public static final void applyTranslation(VideoCardViewHolder videoCardViewHolder, int i, int i2) {
        CardBinding cardBinding = videoCardViewHolder.binding;
        int iMax = Math.max(cardBinding.coverView.getHeight(), cardBinding.metaView.getHeight());
        View view = cardBinding.progressView;
        int height = view.getHeight();
        View view2 = cardBinding.footerView;
        // With heights 120, 40, 10 and 30 and i + i2 = 50, the shift is 120 * 0.2 + 50 * 0.2 = 24
        // + 10 = 34 px. A negative enough i + i2 turns it into an upward shift.
        float fMax = (Math.max(iMax, Math.max(height, view2.getHeight())) * 0.2F) + ((i + i2) * 0.2F);
        cardBinding.coverView.setTranslationY(fMax);
        view.setTranslationY(fMax);
        cardBinding.metaView.setTranslationY(fMax);
        view2.setTranslationY(fMax);
    }

    public final void applyLayoutSizing() {
        CardBinding cardBinding = this.binding;
        Integer num = this.widthRes;
        if (num != null) {
            int dimensionPixelSize = cardBinding.root.getResources().getDimensionPixelSize(num.intValue());
            // Width is clamped to at least 1 px, so a resource resolving to 0 gives a width of 1.
            if (dimensionPixelSize < 1) {
                dimensionPixelSize = 1;
            }
            ViewGroup.LayoutParams layoutParams = cardBinding.root.getLayoutParams();
            // Layout params are reassigned only when the width actually changes, because
            // setLayoutParams requests a new layout.
            if (layoutParams != null && layoutParams.width != dimensionPixelSize) {
                layoutParams.width = dimensionPixelSize;
                cardBinding.root.setLayoutParams(layoutParams);
            }
        }
        Integer num2 = this.marginRes;
        if (num2 == null) {
            return;
        }
        int dimensionPixelSize2 = cardBinding.root.getResources().getDimensionPixelSize(num2.intValue());
        // Negative margins are clamped to 0.
        if (dimensionPixelSize2 < 0) {
            dimensionPixelSize2 = 0;
        }
        ViewGroup.LayoutParams layoutParams2 = cardBinding.root.getLayoutParams();
        // Margins apply only when the params support them; plain LayoutParams are left as they
        // are.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
        if (marginLayoutParams != null) {
            // Skips the update when all four margins already match, for the same reason as the
            // width check.
            if (marginLayoutParams.leftMargin == dimensionPixelSize2 && marginLayoutParams.topMargin == dimensionPixelSize2 && marginLayoutParams.rightMargin == dimensionPixelSize2 && marginLayoutParams.bottomMargin == dimensionPixelSize2) {
                return;
            }
            marginLayoutParams.setMargins(dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2);
            cardBinding.root.setLayoutParams(marginLayoutParams);
        }
    }
}
