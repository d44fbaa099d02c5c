/*
 * Two static helpers: one decides whether a card has a usable video id, the other formats a packed
 * color int as a CSS rgba() string.
 */
package app.detail.load;

import android.graphics.Color;

import java.util.Locale;

import app.common.Constants;
import app.feed.card.VideoCardInfo;
import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class ColorUtils {

    /**
     * A non-blank bvid is enough; otherwise aid must be positive, with a null aid counted as 0.
     */
    public static final boolean isPlayable(VideoCardInfo videoCardInfo) {
        Intrinsics.checkNotNullParameter(videoCardInfo, "<this>");
        if (!StringUtils.isBlank(videoCardInfo.bvid)) {
            return true;
        }
        Long l = videoCardInfo.aid;
        return (l != null ? l.longValue() : 0L) > 0;
    }

    public static String toCssRgba(int i) {
        // Alpha is scaled to 0..1, so alpha 128 gives 128 / 255.0 = 0.502 after three-decimal
        // formatting.
        Object[] args = {Integer.valueOf(Color.red(i)), Integer.valueOf(Color.green(i)), Integer.valueOf(Color.blue(i)), Double.valueOf(Color.alpha(i) / 255.0d)};
        String formatConstant = Constants.FORMAT;
        // Locale.US keeps the decimal point as '.' whatever the device locale.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }
}
