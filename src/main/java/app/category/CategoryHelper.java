/*
 * Filters the fixed zones by a stored key list. load matches keys from keyOf against the defaults
 * and keeps default order, so the setting can hide zones but cannot add or reorder them.
 */
package app.category;

import app.feed.card.Zone;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The zones of the category page: the default list, the key each zone is stored under in the
 * "main_category_visible_tabs" setting, and the zones that setting keeps visible.
 */
public final class CategoryHelper {
    public static final List defaults = Arrays.asList(
            new Zone(95, "数码"),
            new Zone(76, "美食"),
            new Zone(27, "绘画"));

    private CategoryHelper() {
    }

    /** The zone's rid, or its title when it has none. */
    public static String keyOf(Zone zone) {
        // Example: Zone(95, ...) gives "95", and a zone without a rid is keyed by its title.
        return zone.rid != null ? String.valueOf(zone.rid) : zone.title;
    }

    /** The default zones whose keys the setting lists, in default order; all of them when it lists none. */
    public static List load(AppSettings prefs) {
        List stored = prefs.getStringList("main_category_visible_tabs");
        if (stored.isEmpty()) {
            // The shared defaults list itself comes back, and Arrays.asList makes it fixed-size. A
            // setting that matches no zone gives an empty list instead.
            return defaults;
        }
        Set keys = new HashSet(stored);
        ArrayList visible = new ArrayList();
        for (Object zone : defaults) {
            if (keys.contains(keyOf((Zone) zone))) {
                visible.add(zone);
            }
        }
        return visible;
    }
}
