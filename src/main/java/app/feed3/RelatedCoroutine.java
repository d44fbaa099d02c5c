/*
 * Holds the fixed list of "my" page tabs and filters it by the my_tabs string-list setting.
 */
package app.feed3;

import app.settings.AppSettings;

import blbl.cat3399.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tabs of the "my" page: all of them by default, or the ones the setting "my_tabs" lists, in its order. */
public final class RelatedCoroutine {
    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw. tabsFrom returns these same
     * VideoItem objects, not copies.
     */
    public static final List defaultTabs = Arrays.asList(
            new VideoItem("history", R.string.my_tab_history),
            new VideoItem("fav", R.string.my_tab_fav),
            new VideoItem("bangumi", R.string.my_tab_bangumi),
            new VideoItem("drama", R.string.my_tab_drama),
            new VideoItem("to_view", R.string.my_tab_to_view),
            new VideoItem("like", R.string.my_tab_like));

    private RelatedCoroutine() {
    }

    /** The tabs the setting lists (unknown keys left out); empty when the setting is empty or unset. */
    public static List tabsFrom(AppSettings prefs) {
        // Order follows the setting, not defaultTabs. For a setting of [fav, history] the result
        // is fav then history, and a key listed twice yields its tab twice.
        List<VideoItem> tabs = new ArrayList<>();
        for (String key : prefs.getStringList("my_tabs")) {
            for (Object item : defaultTabs) {
                if (((VideoItem) item).key.equals(key)) {
                    tabs.add((VideoItem) item);
                }
            }
        }
        return tabs;
    }
}
