/*
 * Exercises GaiaVgateActivity against the StubServerRule server. open starts it with a v_voucher
 * extra, waits for register to load and checks the ready prompt. A test may then confirm the
 * register token through /stub/confirm-gaia before clicking the action button. With that
 * confirmation the activity finishes with RESULT_OK and returns the token as gaia_vtoken; without
 * it, the activity stays open, re-enables the button and shows a failure text.
 */
package blbl.cat3399.feature.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.keys.AppSession;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServerRule;

/** The captcha screen against the stand-in server: only a challenge the test confirmed gives a ticket. */
@RunWith(RobolectricTestRunner.class)
public class GaiaVgateActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void confirmedChallengeReturnsTheTicket() throws Exception {
        GaiaVgateActivity activity = open();
        // The token is confirmed before the click; the refusal test clicks without this step, and
        // that is the only difference between the two paths.
        AppSession.apiClient.postApi("/stub/confirm-gaia", Map.of("token", activity.register.token));
        activity.actionButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.register.token, shadowOf(activity).getResultIntent().getStringExtra("gaia_vtoken"));
    }

    @Test
    public void unconfirmedChallengeIsRefused() throws Exception {
        GaiaVgateActivity activity = open();
        activity.actionButton.performClick();
        // The button coming back enabled marks the end of the failed attempt, so the test can then
        // assert that the activity did not finish.
        waitFor(() -> activity.actionButton.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals("验证未通过，请重试", activity.statusText.getText().toString());
    }

    private static GaiaVgateActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaiaVgateActivity.class).putExtra("v_voucher", "voucher-1");
        ActivityController<GaiaVgateActivity> controller = Robolectric.buildActivity(GaiaVgateActivity.class, intent).setup();
        GaiaVgateActivity activity = controller.get();
        waitFor(() -> activity.register != null);
        // This prompt and an enabled button are the ready state both tests start from.
        assertEquals("请完成风控验证", activity.statusText.getText().toString());
        assertTrue(activity.actionButton.isEnabled());
        return activity;
    }

    /**
     * Ends with an assertion, so a condition still false after 200 rounds (20 s of simulated
     * looper time plus the real sleeps) fails the test here.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
