/*
 * Checks MainActivity's start screen against the stub server. It covers the sidebar entries and
 * the first page shown, switching pages from the sidebar, the avatar after signing in while the
 * activity was stopped, and closing when the disclaimer is dismissed. Every test but the last
 * stores disclaimer_accepted in the app's preferences before launch. launch builds the activity
 * and idles the main looper once, so the first page's fragment is attached before the asserts.
 */
package blbl.cat3399.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.category.CategoryFragment;
import app.home.HomeFragment;
import app.keys.AppSession;
import app.mainactivity.tasks.NavItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The start screen against the stand-in server: its sidebar of root pages and the disclaimer gate. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnHomeWithTheEnabledRootPagesInTheSidebar() {
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).commit();
        MainActivity activity = launch();

        List<String> titles = new ArrayList<>();
        // navAdapter.items holds NavItem objects; only their titles are compared, in sidebar
        // order.
        for (Object item : activity.navAdapter.items) {
            titles.add(((NavItem) item).title);
        }
        // The custom page is off by default, so six of the seven root pages are listed.
        assertEquals(List.of("搜索", "推荐", "分类", "动态", "直播", "我的"), titles);
        assertEquals(Integer.valueOf(1), activity.selectedNavId);
        assertTrue(activity.currentFragment() instanceof HomeFragment);
    }

    @Test
    public void clickingASidebarRowShowsThatPage() {
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).commit();
        MainActivity activity = launch();

        // After launch has idled the looper the sidebar rows are already laid out, so no manual
        // layout is needed; the looper is idled again after the click so the fragment change is
        // committed.
        activity.binding.recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(2), activity.selectedNavId);
        Fragment current = activity.currentFragment();
        assertTrue(current instanceof CategoryFragment);
        // isVisible also requires the fragment to be added and not hidden, so being merely current
        // is not enough.
        assertTrue(current.isVisible());
    }

    @Test
    public void backFromASignInTheSidebarShowsTheUsersAvatar() throws Exception {
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).commit();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The avatar's tag_image_url tag holds the URL last set on it: null while signed out, and
        // set after sign-in.
        android.view.View avatar = controller.get().findViewById(blbl.cat3399.R.id.iv_sidebar_avatar);
        // the start's own signed-out refresh ends first
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 50 ms sleep plus idling give the background refresh time to post
            // its result before the null check.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, avatar.getTag(blbl.cat3399.R.id.tag_image_url));

        StubServerRule.login(1001L);
        // Takes the activity through a full stop and restart, as leaving for another screen and
        // coming back would, so its resume path runs with user 1001 signed in.
        controller.pause().stop().restart().start().resume();
        // Polls up to 100 times, about five seconds, until the URL has been set.
        for (int i = 0; i < 100 && avatar.getTag(blbl.cat3399.R.id.tag_image_url) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(avatar.getTag(blbl.cat3399.R.id.tag_image_url)).endsWith("@80w_80h_1c.webp"));
    }

    @Test
    public void leavingTheDisclaimerUnacceptedClosesTheApp() {
        // No acceptance is stored in this test, so launch leaves the disclaimer dialog showing.
        MainActivity activity = launch();
        assertTrue(activity.disclaimerDialog != null && activity.disclaimerDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Dismissing without accepting must finish the activity once the looper has run the
        // dismissal.
        activity.disclaimerDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
