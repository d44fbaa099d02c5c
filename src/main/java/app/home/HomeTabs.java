/*
 * Holds the fixed catalogue of home tabs in the order recommend, popular, bangumi, cinema, and
 * picks out the subset the user enabled in settings.
 */
package app.home;

import app.settings.AppSettings;
import app.util.ArrayUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class HomeTabs {

    public static final List allTabs;

    static {
        HomeTabSpec r = new HomeTabSpec("recommend", blbl.cat3399.R.string.tab_recommend, HomeTabFactory.RECOMMEND);
        HomeTabSpec p = new HomeTabSpec("popular", blbl.cat3399.R.string.tab_popular, HomeTabFactory.POPULAR);
        HomeTabSpec bg = new HomeTabSpec("bangumi", blbl.cat3399.R.string.tab_bangumi, HomeTabFactory.BANGUMI);
        HomeTabSpec cn = new HomeTabSpec("cinema", blbl.cat3399.R.string.tab_cinema, HomeTabFactory.CINEMA);

        HomeTabSpec[] arr = new HomeTabSpec[]{r, p, bg, cn};
        allTabs = ArrayUtils.listOf(arr);
    }

    /**
     * The result keeps catalogue order rather than the stored order. Duplicate keys collapse
     * through the set, and unknown keys are ignored. Example: stored cinema, recommend, foo yields
     * recommend then cinema. An empty setting, or one that matches no tab, yields the full
     * catalogue, so callers never get an empty list.
     */
    public static List visibleTabs(AppSettings prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        List visible = prefs.getStringList("main_home_visible_tabs");
        boolean empty = visible.isEmpty();
        if (empty) return allTabs;
        Set keys = ListUtils.toSet(visible);
        ArrayList al = new ArrayList();
        Iterator lit = allTabs.iterator();
        while (lit.hasNext()) {
            HomeTabSpec t = (HomeTabSpec) lit.next();
            boolean keep = keys.contains(t.key);
            if (keep) al.add(t);
        }
        boolean noneLeft = al.isEmpty();
        if (noneLeft) return allTabs;
        return al;
    }
}
