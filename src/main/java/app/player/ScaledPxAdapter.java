/*
 * Wraps one of four UiScaler conversions as a one-argument function reference chosen by mode. The
 * constructor registers the name and JVM signature that match mode, and invoke takes a dimension
 * resource id and converts it.
 */
package app.player;

import app.actions.UiScaler;
import app.util.CollectionArrays;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class ScaledPxAdapter extends FunctionReferenceImpl implements Function1 {
    public final int mode;
    public final UiScaler uiScaler;

    public ScaledPxAdapter(UiScaler uiScaler, int mode) {
        super(
            1,
            CollectionArrays.class,
            mode == 1 || mode == 3 ? "scaledPxF" : "scaledPx",
                mode == 1
                    ? "applyLive$scaledPxF$20(Lblbl/cat3399/core/ui/UiScaler;I)F"
                    : mode == 2
                    ? "applyVideo$scaledPx(Lblbl/cat3399/core/ui/UiScaler;I)I"
                    : mode == 3
                    ? "applyVideo$scaledPxF(Lblbl/cat3399/core/ui/UiScaler;I)F"
                    : "applyLive$scaledPx$19(Lblbl/cat3399/core/ui/UiScaler;I)I",
            0
        );
        this.mode = mode;
        this.uiScaler = uiScaler;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a Number; its int value is used as the resource id.
        int resId = ((Number) arg).intValue();
        switch (this.mode) {
            // Modes 0 and 2 read the dimension in pixels with getDimensionPixelSize, then pass it
            // to scalePx with 0 as the second argument.
            case 0: {
                UiScaler scaler = this.uiScaler;
                int raw = scaler.resources.getDimensionPixelSize(resId);
                int result = scaler.scalePx(raw, 0);
                return result;
            }
            case 1:
                return UiScaler.scaleDp(this.uiScaler, resId);

            case 2: {
                UiScaler scaler = this.uiScaler;
                int raw = scaler.resources.getDimensionPixelSize(resId);
                int result = scaler.scalePx(raw, 0);
                return result;
            }

            // Modes 1, 3 and any other value go through scaleDp.
            default:
                return UiScaler.scaleDp(this.uiScaler, resId);
        }
    }
}
