/*
 * Sizing helpers for the list pages. One derives a column count; the other resizes a button in
 * place through its layout params.
 */
package app.actions;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Grid column count and back-button size of the list pages, from the width in dp and the UI scale.
 */
public final class ColumnCalculator {
    private ColumnCalculator() {
    }

    /**
     * A positive configured count wins, clamped to 1..6; otherwise the width measured in scaled dp
     * picks 4 columns from 1100, 3 from 800, else 2 (the live area index's own rule).
     */
    public static int spanCountFor(float widthDp, float uiScale, int configuredColumns) {
        if (configuredColumns > 0) {
            // Example: a configured 9 gives 6 and a configured 3 stays 3; zero or a negative count
            // falls through to the width rule.
            return Math.max(1, Math.min(6, configuredColumns));
        }
        // A non-positive scale counts as 1. Example: 1600dp at scale 1.5 is about 1067 scaled dp,
        // which gives 3 columns.
        float scaledDp = widthDp / (uiScale > 0.0f ? uiScale : 1.0f);
        if (scaledDp >= 1100.0f) {
            return 4;
        }
        return scaledDp >= 800.0f ? 3 : 2;
    }

    /** Sizes the back button to 48dp times the UI scale. */
    public static void scaleButton(ImageButton button, Resources resources, float uiScale) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        // A button that has no layout params yet is left unchanged.
        if (params == null) {
            return;
        }
        // Example: density 2 and scale 1.25 give 48 × 2 × 1.25 = 120 px.
        int size = Math.round(48.0f * resources.getDisplayMetrics().density * uiScale);
        // setLayoutParams is called only on a change, so an unchanged size does not request a new
        // layout.
        if (params.width != size || params.height != size) {
            params.width = size;
            params.height = size;
            button.setLayoutParams(params);
        }
    }
}
