/*
 * Adds one window call to the shared helpers. setLightStatusBars fetches the insets controller
 * from the window and its decor view on every call, then sets the status-bar icon tone.
 */
package k0;

import android.view.Window;
import androidx.core.view.WindowCompat;

/** Stands for the merged Kotlin RangesKt/MathKt/ResultKt helpers; shared members are in util.CoroutineUtils. */
public final class CoroutineUtils extends util.CoroutineUtils {
    private CoroutineUtils() {
    }

    /** WindowInsetsControllerCompat.setAppearanceLightStatusBars for the window. */
    public static void setLightStatusBars(Window window, boolean light) {
        // Passing true asks for dark icons that suit a light bar; false asks for light icons.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
