/*
 * Test helpers that drive the start screen to the my page. openMy logs in and stores preferences
 * so that MainActivity starts on that page with one tab, then returns its fragment. page waits for
 * the nested pager and returns its visible child, so it must be called after openMy or
 * openMyByRemote. press feeds remote keys through the window, and waitFor polls a condition while
 * advancing the main looper.
 */
package app.feed3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.actions.ViewExtensions;
import app.keys.AppSession;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** Opens the "my" root page of the start screen, logged in as user 1001, with one tab shown. */
final class MyPageScreens {
    private MyPageScreens() {
    }

    static LoginAwareFragment openMy(String tabKey) throws Exception {
        // Login and preferences must be in place before the activity is built, because setup()
        // runs its creation and the page reads them then.
        StubServerRule.login(1001L);
        AppSession.prefs.putStringList("my_tabs", Collections.singletonList(tabKey));
        // commit() writes synchronously, unlike apply(), so the values are stored when
        // MainActivity reads them on the next line.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "my").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted fragment transactions, so currentFragment() returns
        // the my page.
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginAwareFragment) activity.currentFragment();
    }

    /** openMy out of touch mode, as a remote drives it, with no update notice. */
    static LoginAwareFragment openMyByRemote(String tabKey) throws Exception {
        // This must come before openMy so the activity is created out of touch mode, where focus
        // follows key navigation.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppSession.prefs.prefs.edit().putString("auto_update_ignored_version_name", "0.1.30").commit();
        return openMy(tabKey);
    }

    /** The page shown in the "my" pager. */
    static Fragment page(LoginAwareFragment my) throws Exception {
        // The pager is attached after the my fragment, so the lookup is retried until the child
        // under that id exists and has the right type. It is then fetched again because the lambda
        // cannot return it.
        waitFor(() -> my.getChildFragmentManager().findFragmentById(2131362302) instanceof ViewPagerFragment);
        ViewPagerFragment pager = (ViewPagerFragment) my.getChildFragmentManager().findFragmentById(2131362302);
        waitFor(() -> ViewExtensions.findVisibleFragment(pager, pager.binding.viewPager) != null);
        return ViewExtensions.findVisibleFragment(pager, pager.binding.viewPager);
    }

    /** A remote key as the view root hands it on: an arrow that nothing handles moves the focus where a focus search finds. */
    static void press(Activity activity, int code) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // dispatchKeyEvent reports whether a view consumed the down event, and only an unconsumed
        // arrow falls through to the manual focus move below.
        boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // Only right and down are mapped. Any other key gives 0 and moves no focus; for example,
        // an unhandled DPAD_LEFT leaves focus where it is.
        int direction = code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        View next = handled || direction == 0 ? null : root.findFocus().focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
        // Runs whatever the key or focus change posted before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s of wall time. Each round advances the looper clock by 50 ms and
        // sleeps 20 ms so work on other threads, such as network replies, can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" once the deadline has passed and the condition is
            // still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
