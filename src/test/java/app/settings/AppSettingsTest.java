/*
 * Checks how AppSettings reads and writes its SharedPreferences. Numeric settings are clamped or
 * fall back to a default, and a string setting keeps only known values. Shortcut lists and the
 * custom-page config are stored as JSON. Tests write raw values straight into settings.prefs to
 * see how the getters treat bad input, and build a second AppSettings to show that values persist.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private AppSettings settings;

    @Before
    public void setUp() {
        // Built fresh for each test on the Robolectric application.
        settings = new AppSettings(RuntimeEnvironment.getApplication());
    }

    @Test
    public void uiScaleOutsideRangeIsClamped() {
        // A stored 2.0 reads as 1.4 and 0.3 as 0.7, so the range is 0.7 to 1.4, and a missing key
        // gives 1.0.
        settings.prefs.edit().putFloat("ui_scale_factor", 2.0f).commit();
        assertEquals(1.4f, settings.uiScale(), 0.0f);
        settings.prefs.edit().putFloat("ui_scale_factor", 0.3f).commit();
        assertEquals(0.7f, settings.uiScale(), 0.0f);
        settings.prefs.edit().remove("ui_scale_factor").commit();
        assertEquals(1.0f, settings.uiScale(), 0.0f);
    }

    @Test
    public void scaleFactorIsStoredClampedAndRounded() {
        // encodeScaleFactor rounds to two decimals, clamps to 1.4 and turns NaN into 1.0.
        assertEquals(1.23f, AppSettings.encodeScaleFactor(1.234f), 0.0f);
        assertEquals(1.4f, AppSettings.encodeScaleFactor(3.0f), 0.0f);
        assertEquals(1.0f, AppSettings.encodeScaleFactor(Float.NaN), 0.0f);
    }

    @Test
    public void gridColumnsStayWithinOneToSix() {
        // 9 is cut to 6, but 0 reads as 4, so a value below the range falls back rather than being
        // raised to 1.
        settings.prefs.edit().putInt("grid_span", 9).commit();
        assertEquals(6, settings.getGridColumns());
        settings.prefs.edit().putInt("grid_span", 0).commit();
        assertEquals(4, settings.getGridColumns());
    }

    @Test
    public void backBehaviorKeepsOnlyABC() {
        // Unset gives A. Stored values are trimmed, and anything other than A, B or C reads as A.
        assertEquals("A", settings.getBackBehavior());
        settings.prefs.edit().putString("main_back_focus_scheme", " B ").commit();
        assertEquals("B", settings.getBackBehavior());
        settings.prefs.edit().putString("main_back_focus_scheme", "C").commit();
        assertEquals("C", settings.getBackBehavior());
        settings.prefs.edit().putString("main_back_focus_scheme", "D").commit();
        assertEquals("A", settings.getBackBehavior());
    }

    @Test
    public void shortcutsSurviveJsonRoundTrip() {
        List<PlayerCustomShortcut> shortcuts = Arrays.asList(
                new PlayerCustomShortcut(21, VideoSource.SHORT_PRESS, PresetShortcutAction.PLAY_PREVIOUS),
                new PlayerCustomShortcut(22, VideoSource.LONG_PRESS, new SetPlaybackSpeedAction(1.5f)),
                new PlayerCustomShortcut(82, VideoSource.SHORT_PRESS, new OpenVideoListAction(VideoListType.PARTS)),
                new PlayerCustomShortcut(183, VideoSource.LONG_PRESS, new SetCodecAction("HEVC")));
        // Covers each action shape: a preset constant, a speed, a list type and a codec name.
        settings.setPlayerCustomShortcuts(shortcuts);

        // A second AppSettings reads what the first wrote, so the round trip goes through the
        // stored JSON.
        List<PlayerCustomShortcut> read = new AppSettings(RuntimeEnvironment.getApplication()).getPlayerCustomShortcuts();
        assertEquals(shortcuts, read);
        // Preset actions come back as the shared constants, so callers can compare with equals.
        assertSame(PresetShortcutAction.PLAY_PREVIOUS, read.get(0).action);
    }

    @Test
    public void unreadableShortcutEntriesAreSkipped() {
        // Of a known preset, an unknown type and a keyCode of 0, only the first survives. One bad
        // entry does not drop the whole list.
        settings.prefs.edit().putString("player_custom_shortcuts",
                "[{\"keyCode\":19,\"trigger\":\"SHORT_PRESS\",\"type\":\"show_osd\"},"
                        + "{\"keyCode\":20,\"trigger\":\"SHORT_PRESS\",\"type\":\"no_such_action\"},"
                        + "{\"keyCode\":0,\"trigger\":\"LONG_PRESS\",\"type\":\"like\"}]").commit();
        assertEquals(Collections.singletonList(new PlayerCustomShortcut(19, VideoSource.SHORT_PRESS, PresetShortcutAction.SHOW_OSD)),
                settings.getPlayerCustomShortcuts());
        // Text that is not JSON gives an empty list rather than an exception.
        settings.prefs.edit().putString("player_custom_shortcuts", "not json").commit();
        assertTrue(settings.getPlayerCustomShortcuts().isEmpty());
    }

    @Test
    public void customPageConfigSurvivesJsonRoundTrip() {
        // An unset config reads as disabled with no tabs.
        assertEquals(new CustomPageConfig(false, Collections.emptyList()), settings.getCustomPageConfig());
        CustomPageConfig config = new CustomPageConfig(true, Arrays.asList(
                new CustomPageTabConfig("recommend", null),
                new CustomPageTabConfig("search_video", "cat")));
        settings.setCustomPageConfig(config);

        CustomPageConfig read = settings.getCustomPageConfig();
        assertEquals(config, read);
        // buildSourceId joins the tab id and its argument with a colon.
        assertEquals("search_video:cat", read.tabs.get(1).buildSourceId());
        // Mask 1 keeps enabled and replaces only the tabs.
        assertEquals(new CustomPageConfig(true, Collections.emptyList()),
                CustomPageConfig.copy$default(read, false, Collections.emptyList(), 1));
    }
}
