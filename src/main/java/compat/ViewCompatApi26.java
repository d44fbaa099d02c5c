/*
 * configure may only run on API 26 or later, since setDefaultFocusHighlightEnabled does not exist
 * on older releases.
 */
package compat;

import android.view.View;

/** View calls that exist from API 26 on, kept apart so older devices never load them. */
public final class ViewCompatApi26 {
    private ViewCompatApi26() {
    }

    /** The view draws its own state, so the system focus highlight is turned off. */
    public static void configure(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }
}
