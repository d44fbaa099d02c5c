package app.category2;

import static org.junit.Assert.assertEquals;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveTabsTest {
    private final AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());

    private static List<String> keys(List<?> tabs) {
        List<String> keys = new ArrayList<>();
        for (Object tab : tabs) {
            keys.add(((LiveTab) tab).key);
        }
        return keys;
    }

    @Test
    public void theFollowingTabNeedsALoggedInUser() {
        List<String> loggedIn = keys(LiveTabs.getTabs(true));
        assertEquals(Arrays.asList("recommend", "following", "area:2", "area:3"), loggedIn.subList(0, 4));
        assertEquals(13, loggedIn.size());
        List<String> guest = keys(LiveTabs.getTabs(false));
        assertEquals(Arrays.asList("recommend", "area:2"), guest.subList(0, 2));
        assertEquals(12, guest.size());
        assertEquals(Integer.valueOf(15), ((LiveTab) LiveTabs.getTabs(false).get(11)).parentId);
    }

    @Test
    public void storedVisibleKeysFilterTheTabsInTheirOwnOrder() {
        assertEquals(13, LiveTabs.getVisibleTabs(settings, true).size());

        settings.putStringList("main_live_visible_tabs", Arrays.asList("area:9", "following", "recommend"));
        assertEquals(Arrays.asList("recommend", "following", "area:9"), keys(LiveTabs.getVisibleTabs(settings, true)));
        assertEquals(Arrays.asList("recommend", "area:9"), keys(LiveTabs.getVisibleTabs(settings, false)));

        // Nothing stored matches a tab shown now: the first tab is kept so the pager is never empty.
        settings.putStringList("main_live_visible_tabs", Arrays.asList("following", "area:99"));
        assertEquals(Arrays.asList("recommend"), keys(LiveTabs.getVisibleTabs(settings, false)));
    }
}
