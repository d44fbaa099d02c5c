/*
 * Starts MainActivity on the "my" page with no login. It checks that the page's container shows a
 * LoginRequiredFragment and that its login button starts QrLoginActivity.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.keys.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.R;
import blbl.cat3399.feature.login.QrLoginActivity;
import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The "my" root page while nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequiredFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void loggedOutTheMyPageOffersTheQrLogin() {
        // The test calls no login, so the session stays logged out. The startup page "my" opens
        // this page first.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "my").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the fragment transactions, so the child container is filled before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LoginAwareFragment my = (LoginAwareFragment) activity.currentFragment();
        Fragment shown = my.getChildFragmentManager().findFragmentById(2131362302);
        assertTrue(shown instanceof LoginRequiredFragment);

        // The button is found in the shown fragment's own view, and clicking it records the
        // started intent on the activity's shadow.
        shown.requireView().findViewById(R.id.btn_login).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrLoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
