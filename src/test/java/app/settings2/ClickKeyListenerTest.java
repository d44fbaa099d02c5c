/*
 * Checks ClickKeyListener, which turns confirm keys into a click callback. Center, enter and
 * numpad enter each click once on key up and are consumed. Key down is not consumed and clicks
 * nothing, and other keys pass through. The callback is a Kotlin Function0, built here as a Lambda
 * subclass that counts clicks in the shared field.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickKeyListenerTest {
    private int clicks;

    /**
     * super(0) gives the Kotlin Lambda base its arity, matching Function0's zero arguments.
     */
    private final class Click extends Lambda<Object> implements Function0<Object> {
        Click() {
            super(0);
        }

        @Override
        public Object invoke() {
            clicks++;
            return null;
        }
    }

    private static boolean press(ClickKeyListener listener, int keyCode, int keyAction) {
        return listener.onKey(null, keyCode, new KeyEvent(keyAction, keyCode));
    }

    @Test
    public void confirmKeysClickOnceOnReleaseAndOtherKeysPass() {
        ClickKeyListener listener = new ClickKeyListener(new Click(), 0);
        assertFalse(press(listener, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN));
        assertEquals(0, clicks);
        assertTrue(press(listener, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP));
        assertTrue(press(listener, KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_UP));
        assertTrue(press(listener, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.ACTION_UP));
        assertEquals(3, clicks);
        // DPAD_RIGHT on release is not consumed and leaves the count at 3.
        assertFalse(press(listener, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP));
        assertEquals(3, clicks);
    }
}
