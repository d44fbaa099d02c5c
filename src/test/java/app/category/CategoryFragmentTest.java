package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewExtensions;
import app.feed.card.Zone;
import app.keys.AppSession;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.ui.MainActivity;
import stubs.server.StubServerRule;

/** The category root page inside the start screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aTabPerZoneAndTheFirstZoneShowsItsVideos() throws Exception {
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("startup_page", "category").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment current = activity.currentFragment();
        assertTrue(current instanceof CategoryFragment);
        CategoryFragment category = (CategoryFragment) current;

        assertEquals(CategoryHelper.defaults.size(), category.binding.tabLayout.getTabCount());
        assertEquals("数码", String.valueOf(category.binding.tabLayout.getTabAt(0).getText()));
        // The first zone (rid 95) has two videos on the stand-in server.
        long end = System.currentTimeMillis() + 10_000;
        while (itemCount(ViewExtensions.findVisibleFragment(category, category.binding.viewPager)) < 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void theVisibleZonesSettingKeepsTheDefaultOrder() {
        AppSession.prefs.putStringList("main_category_visible_tabs", Arrays.asList("27", "95"));
        List zones = CategoryHelper.load(AppSession.prefs);
        assertEquals(2, zones.size());
        assertEquals("数码", ((Zone) zones.get(0)).title);
        assertEquals("绘画", ((Zone) zones.get(1)).title);
    }

    private static int itemCount(Fragment page) {
        View view = page != null ? page.getView() : null;
        RecyclerView list = view != null ? view.findViewById(blbl.cat3399.R.id.recycler) : null;
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }
}
