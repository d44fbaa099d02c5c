/*
 * Drives KeyAction, the key listener of one list row, with synthetic key events. Each row knows
 * its position and the row count. Arrow keys are consumed wherever focus would otherwise leave the
 * list. The confirm keys run the row's callback only on release. The shared runs field counts
 * callback runs across all rows.
 */
package app.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyActionTest {
    private int runs;

    /**
     * Builds the listener for row position out of count rows. Its callback only bumps runs, so the
     * test can see exactly when confirm fires.
     */
    private KeyAction row(int position, int count) {
        return new KeyAction(position, count, new OptionalCallback(() -> {
            runs++;
            return null;
        }, 0), 0);
    }

    private static boolean press(KeyAction action, int keyCode, int keyAction) {
        // KeyAction gets no view here, so every case below is decided from the key code and the
        // key action alone.
        return action.onKey(null, keyCode, new KeyEvent(keyAction, keyCode));
    }

    @Test
    public void focusStaysInTheListAndConfirmActsOnRelease() {
        KeyAction first = row(0, 3);
        KeyAction middle = row(1, 3);
        KeyAction last = row(2, 3);
        // Up leaves only rows below the first, down only rows above the last.
        assertTrue(press(first, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN));
        assertFalse(press(middle, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN));
        assertFalse(press(middle, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_DOWN));
        assertTrue(press(last, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_DOWN));
        // Left and right are consumed on any row, so a horizontal move never leaves the list. Back
        // is not consumed.
        assertTrue(press(middle, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN));
        assertTrue(press(middle, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN));
        assertFalse(press(middle, KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN));

        // Confirm on key down is not consumed and runs nothing. The callback runs on key up, once
        // for center and once for enter, so runs reaches 2.
        assertFalse(press(middle, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN));
        assertEquals(0, runs);
        assertTrue(press(middle, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP));
        assertTrue(press(middle, KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_UP));
        assertEquals(2, runs);
    }
}
