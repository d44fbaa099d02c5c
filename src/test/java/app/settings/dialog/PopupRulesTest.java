/*
 * Runs DialogHelper popups on a real SettingsActivity and drives them with the back dispatcher and
 * with PopupOnScreen clicks. calls records the callbacks in the order they fire, so each assert
 * pins down both which callback ran and that no other did. idle advances the main looper by 300 ms
 * after every step, so posted focus and dismissal work completes.
 */
package app.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.feature.settings.SettingsActivity;
import kotlin.Unit;

/** The popups' key rules: a choice list focuses its first row for a selection out of range and back closes it; back leaves a non-cancelable confirm open. */
@RunWith(RobolectricTestRunner.class)
public class PopupRulesTest {
    @Test
    public void backClosesAChoiceListButNotANonCancelableConfirm() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The dismiss callback adds "dismissed", and a chosen row would add its label, so calls
        // shows which of the two ran.
        DialogHelper.showSingleChoice(activity, "T", Arrays.asList("a", "b", "c"), 7, () -> calls.add("dismissed"), null, (index, label) -> calls.add(label), 0);
        idle();
        assertTrue(PopupOnScreen.list(activity).findViewHolderForAdapterPosition(0).itemView.isFocused());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(List.of("dismissed"), calls);
        assertTrue(PopupOnScreen.texts(activity).isEmpty());

        // cancelable is false, so the back press below does nothing and the popup is still there
        // for the click on "no".
        DialogHelper.showConfirm(activity, "T", "m", "yes", "no", false, () -> calls.add("yes"), () -> calls.add("no"), 0);
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        PopupOnScreen.click(activity, "no");
        idle();
        assertEquals(List.of("dismissed", "no"), calls);
        assertTrue(PopupOnScreen.texts(activity).isEmpty());
    }

    @Test
    public void theFocusComesBackAfterEachOfTwoPopupsInTurn() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // The view focused before any popup appears. Each round's confirm is cancelable, so back
        // closes it and focus must return to this same view.
        android.view.View before = activity.getWindow().getDecorView().findFocus();
        for (int round = 0; round < 2; round++) {
            DialogHelper.showConfirm(activity, "T", "m", "yes", "no", true, () -> Unit.INSTANCE, null, 0);
            idle();
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            assertEquals(before, activity.getWindow().getDecorView().findFocus());
        }
    }

    private static void idle() {
        // Advances 300 ms of simulated time rather than only running pending tasks, so delayed
        // posts within that window also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
