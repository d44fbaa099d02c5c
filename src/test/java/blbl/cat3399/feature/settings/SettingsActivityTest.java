/*
 * Opens SettingsActivity with Robolectric and checks its two lists: recyclerLeft shows
 * PlayerSession.SECTIONS and recyclerRight shows FollowItem rows for the selected section. Clicks
 * go through view holders that holder brings into existence by measuring and laying out the list.
 * idle drains the main looper after each action so adapters and focus settle before the
 * assertions. press pairs a focus request with the recorded current focus so the activity's key
 * handling sees the intended view.
 */
package blbl.cat3399.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.keys.AppSession;
import app.settings.dialog.PopupOnScreen;
import app.settings2.FollowItem;
import app.settings2.PlayerSession;
import app.settings2.UserId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-pane settings screen: sections, rows, a choice editor writing its setting, D-pad moves. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsTheSectionsAndTheRowsOfTheSelectedOne() {
        SettingsActivity activity = open();
        // The first section is selected on open, so the first row is GridSpan, showing 4 before
        // anything is changed.
        assertEquals(PlayerSession.SECTIONS, activity.leftAdapter.items);
        assertEquals(UserId.GridSpan, row(activity, 0).id);
        assertEquals("4", row(activity, 0).value);

        // Position 2 is the section whose first row is DanmakuOpacity; the right list is rebuilt
        // once the looper runs.
        holder(activity.binding.recyclerLeft, 2).itemView.performClick();
        idle();
        assertEquals(UserId.DanmakuOpacity, row(activity, 0).id);
    }

    @Test
    public void pickingAChoiceWritesTheSettingAndUpdatesTheRow() {
        SettingsActivity activity = open();
        // The first row, GridSpan, opens a choice popup, and PopupOnScreen.click picks the entry
        // labelled 3.
        holder(activity.binding.recyclerRight, 0).itemView.performClick();
        idle();
        PopupOnScreen.click(activity, "3");

        // The choice is stored under grid_span, and the row's value text follows it.
        assertEquals(3, AppSession.prefs.prefs.getInt("grid_span", 0));
        assertEquals("3", row(activity, 0).value);
    }

    @Test
    public void dpadMovesBetweenTheSectionListAndTheRows() {
        SettingsActivity activity = open();
        View chip = holder(activity.binding.recyclerLeft, 0).itemView;
        View firstRow = holder(activity.binding.recyclerRight, 0).itemView;

        // Right from a section chip moves to the first row, left comes back, and up from the chip
        // reaches topButton.
        press(activity, chip, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(firstRow.isFocused());

        press(activity, firstRow, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(chip.isFocused());

        press(activity, chip, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.binding.topButton.isFocused());
    }

    /** Sends keyCode with focused as the activity's focus (Robolectric keeps that apart from the views). */
    private static void press(SettingsActivity activity, View focused, int keyCode) {
        focused.requestFocus();
        shadowOf(activity).setCurrentFocus(focused);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static FollowItem row(SettingsActivity activity, int position) {
        return (FollowItem) activity.rightAdapter.items.get(position);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recycler, int position) {
        // With no measure and layout pass the RecyclerView binds no holders, and the lookup
        // returns null; every position used here must fit inside 1280 by 720.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1280, 720);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now without moving the clock, so delayed posts
        // need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
