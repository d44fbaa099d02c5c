/*
 * Drives LivePlayerActivity's remote-key handling through dispatchKeyEvent, in non-touch mode, on
 * room 30001. press sends a down and up pair. When the screen leaves an up or down arrow
 * unhandled, press moves the focus itself by focus search, so the tests can walk the settings
 * rows. focusedRow then reads the focused row's title or value. The tests cover the settings
 * panel, the audio balance popup, and the back press that hides the controls first and leaves on
 * the second press.
 */
package blbl.cat3399.feature.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** The remote's keys in a live room, sent through the screen's dispatchKeyEvent; an arrow it leaves moves the focus as the view root does. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerKeysTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private LivePlayerActivity activity;

    private void open() {
        // Touch mode is turned off before the activity is created, so its views can take focus the
        // way they do under a remote. In touch mode, requestFocus fails on views that cannot take
        // focus in that mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        activity = Robolectric.buildActivity(LivePlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)
                .putExtra("room_id", 30001L)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void press(int code) {
        long now = SystemClock.uptimeMillis();
        // Only the result of the down event decides whether the key was handled. The up event is
        // still sent, so handlers that wait for a whole press see one.
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // Focus movement on an unhandled arrow is the view root's job, and a call to
        // Activity.dispatchKeyEvent does not perform it, so the helper does it here. It does this
        // only for up and down, never for left or right.
        if (!handled && (code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN)) {
            View next = focused().focusSearch(code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : View.FOCUS_DOWN);
            // A null result means there is no view in that direction, so the focus stays put. This
            // is why extra down presses leave the last row focused.
            if (next != null) {
                next.requestFocus();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private View focused() {
        // findFocus returns null when nothing in the window has focus. focusedRow would then throw
        // a NullPointerException.
        return activity.getWindow().getDecorView().findFocus();
    }

    /** The focused settings row's title, or with value its value. */
    private String focusedRow(boolean value) {
        // The lookup happens inside the focused view, so it reads the row the focus is on and not
        // the first matching view on the screen.
        return ((TextView) focused().findViewById(value ? blbl.cat3399.R.id.tv_subtitle : blbl.cat3399.R.id.tv_title)).getText().toString();
    }

    @Test
    public void thePanelButtonOpensTheSettingsWhereOkChangesARowAndBackClosesThem() {
        open();
        assertSame(activity.binding.playlistButton, focused());

        // Centre on the focused playlistButton opens the settings panel in sponsorCard and gives
        // its first row the focus.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.binding.sponsorCard.getVisibility());
        assertEquals("播放器内核", focusedRow(false));
        for (int i = 0; i < 6; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // the last row keeps the focus
        assertEquals("调试信息", focusedRow(false));
        // Centre on the debug row turns the session flag on and rebinds the row, so its value
        // changes from 关 to 开.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.session.debugEnabled);
        assertEquals("开", focusedRow(true));

        // While the panel is open, back only closes it and returns the focus to the button. The
        // activity keeps running.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.binding.sponsorCard.getVisibility());
        assertSame(activity.binding.playlistButton, focused());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAudioBalanceRowShowsItsLevelsLabelBeforeAndAfterAPick() {
        open();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Four down presses move from row 0 to row 4, the same position that findViewByPosition(4)
        // reads below.
        for (int i = 0; i < 4; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("音频平衡", focusedRow(false));
        assertEquals("关", focusedRow(true));

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The popup entry is picked by its shown text, and the preference stores the matching
        // value "low".
        app.settings.dialog.PopupOnScreen.click(activity, "低");
        ShadowLooper.idleMainLooper();
        assertEquals("low", app.keys.AppSession.prefs.getAudioBalance());
        assertTrue(app.settings.dialog.PopupOnScreen.texts(activity).isEmpty());
        // Row 4 is read through the layout manager and not through the focus. This checks that the
        // row was rebound with the new label after the popup closed.
        assertEquals("低", ((TextView) activity.binding.recyclerView.getLayoutManager().findViewByPosition(4).findViewById(blbl.cat3399.R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void backHidesTheControlsWithAHintThenLeavesOnTheSecondPress() {
        open();
        // a press past the hint's 2.5 s window (counted from uptime 0 before any hint)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The first back press outside the window shows the hint toast and hides the controls
        // instead of leaving.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出播放器", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.controls.getVisibility());
        assertFalse(activity.isFinishing());

        // The second press falls inside the hint's window, so it finishes the activity.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
