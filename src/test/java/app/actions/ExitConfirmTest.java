package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitConfirmTest {
    private int prompts;

    @Test
    public void aSecondPressWithinTwoAndAHalfSecondsExits() {
        ExitConfirm confirm = new ExitConfirm(RuntimeEnvironment.getApplication(), () -> {
            prompts++;
            return null;
        });
        assertTrue(confirm.confirmExit(false));
        assertEquals(0, prompts);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertFalse(confirm.confirmExit(true));
        assertEquals(1, prompts);
        assertEquals("再按一次退出播放器", ShadowToast.getTextOfLatestToast());

        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        assertTrue(confirm.confirmExit(true));

        // Too late: the press prompts again instead of exiting.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2501));
        assertFalse(confirm.confirmExit(true));
        assertEquals(2, prompts);
    }
}
