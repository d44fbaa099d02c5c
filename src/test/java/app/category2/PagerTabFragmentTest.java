package app.category2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.ViewExtensions;
import app.keys.AppSession;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The live root page inside the start screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PagerTabFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aGuestSeesRecommendAndTheAreasAndTheRecommendedRooms() throws Exception {
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "live").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment current = activity.currentFragment();
        assertTrue(current instanceof PagerTabFragment);
        PagerTabFragment live = (PagerTabFragment) current;
        TabLayout tabs = (TabLayout) live._binding.tabLayout;
        assertEquals(12, tabs.getTabCount());
        assertEquals("推荐", String.valueOf(tabs.getTabAt(0).getText()));

        ViewPager2 pager = (ViewPager2) live._binding.viewPager;
        long end = System.currentTimeMillis() + 10_000;
        while (itemCount(ViewExtensions.findVisibleFragment(live, pager)) == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static int itemCount(Fragment page) {
        View view = page != null ? page.getView() : null;
        RecyclerView list = view != null ? view.findViewById(blbl.cat3399.R.id.recycler) : null;
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }
}
