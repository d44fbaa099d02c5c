package app.category2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.keys.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The live page's room grid driven by the remote. */
@RunWith(RobolectricTestRunner.class)
public class LiveGridFocusTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private static SearchViewModel grid(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SearchViewModel && f.isResumed()) return (SearchViewModel) f;
            SearchViewModel inner = grid(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(View root, int code) {
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downOnTheLastRowKeepsACardFocusedWhenTheNextPageAddsNothing() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "live").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> grid(activity.getSupportFragmentManager()) != null && grid(activity.getSupportFragmentManager()).adapter.getItemCount() > 0
                && activity.findViewById(blbl.cat3399.R.id.popup_modal_buttons) != null);
        View root = activity.getWindow().getDecorView();
        // closes the update notice
        press(root, KeyEvent.KEYCODE_BACK);
        SearchViewModel live = grid(activity.getSupportFragmentManager());
        RecyclerView recycler = live.binding.recycler;
        int last = live.adapter.getItemCount() - 1;
        recycler.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(last).itemView.requestFocus();

        press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        settle(() -> !live.loading && live.pageState.value.endReached);

        View focused = root.findFocus();
        assertNotNull(focused);
        assertFalse(focused == recycler);
        assertSame(recycler, focused.getParent());
    }
}
