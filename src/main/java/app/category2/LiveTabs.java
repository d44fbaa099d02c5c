/*
 * Builds one fixed, ordered list of live tabs when the class loads and hands out filtered copies
 * of it. getTabs drops the following tab when isLive is false, and getVisibleTabs narrows that
 * result further to the keys saved in settings.
 */
package app.category2;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class LiveTabs {
    public static final G3.b_2 tabs;

    static {
        G3.b_2 stringList = new G3.b_2();
        stringList.add(new LiveTab("recommend", "\u63a8\u8350", LiveTabKind.RECOMMEND, null));
        stringList.add(new LiveTab("following", "\u5173\u6ce8", LiveTabKind.FOLLOWING, null));
        // Area tabs come after the two fixed tabs, in CategoryData order, and categories with a
        // non-positive id are skipped.
        Iterable iterable = CategoryData.categories;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            CategoryParent categoryParent = (CategoryParent) next;
            if (categoryParent.id > 0 && !a4.p_2.i0(categoryParent.name)) {
                arrayList.add(next);
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            CategoryParent categoryParent2 = (CategoryParent) it2.next();
            // Each area tab stores its category id as parentId.
            stringList.add(new LiveTab(G.f_2.i(categoryParent2.id, "area:"), categoryParent2.name, LiveTabKind.AREA, Integer.valueOf(categoryParent2.id)));
        }
        tabs = a.a_2.e(stringList);
    }

    public static List getVisibleTabs(AppSettings prefs, boolean isLive) {
        List allTabs = getTabs(isLive);
        List visibleKeys = prefs.getStringList("main_live_visible_tabs");
        if (visibleKeys.isEmpty()) {
            return allTabs;
        }
        Set keySet = F3.m_2.P0(visibleKeys);
        ArrayList arrayList = new ArrayList();
        // The result follows tab order, not the order of the saved keys. Saved keys for tabs
        // missing from getTabs(isLive), such as following when isLive is false, are ignored.
        for (Object tab : allTabs) {
            if (keySet.contains(((LiveTab) tab).key)) {
                arrayList.add(tab);
            }
        }
        ArrayList arrayList2 = arrayList;
        // When no saved key matches, the result comes from a fresh getTabs(isLive) list instead of
        // being empty.
        return arrayList2.isEmpty() ? F3.m_2.J0(getTabs(isLive), 1) : arrayList2;
    }

    public static ArrayList getTabs(boolean isLive) {
        ArrayList arrayList = new ArrayList();
        ListIterator iterator = tabs.listIterator(0);
        while (true) {
            if (!iterator.hasNext()) {
                return arrayList;
            }
            Object next = iterator.next();
            if (!(((LiveTab) next).kind == LiveTabKind.FOLLOWING && !isLive)) {
                arrayList.add(next);
            }
        }
    }
}
