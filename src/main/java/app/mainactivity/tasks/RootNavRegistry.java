/*
 * Static table and lookups for the main screen's root pages. ROOT_NAV_SPECS fixes seven pages in
 * display order. enabledRootSpecs filters that list by calling each spec's isEnabled on every
 * call. enabledNavIds and buildNavItems build ids and sidebar items from the filtered list, so
 * their results follow the current settings and login state. rootKeyForNav and
 * specsWithStartupPage read the full list whether or not a page is enabled.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.FloatHashing;

/**
 * 根导航注册表：描述主导航中各个根页。
 *
 * <p>这里集中维护侧边栏 id 与根页面 key / 标题 / 图标 / 启用条件。</p>
 */
public abstract class RootNavRegistry {

    /**
     * 固定导航顺序。
     */
    public static final List<RootNavSpec> ROOT_NAV_SPECS = F3.n_2.j0(new RootNavSpec[]{
            new RootNavSpec(0, "search", 2131820870, 2131230997, null, FragmentTypeMatcher.MATCH_2, StartupAction.FACTORY_6, 48),
            new RootNavSpec(1, "home", 2131820869, 2131230994, "home", FragmentTypeMatcher.MATCH_3, StartupAction.FACTORY_7, 32),
            new RootNavSpec(2, "category", 2131820862, 2131230991, "category", FragmentTypeMatcher.MATCH_4, StartupAction.FACTORY_8, 32),
            new RootNavSpec(3, "dynamic", 2131820865, 2131230993, "dynamic", FragmentTypeMatcher.MATCH_5, StartupAction.FACTORY_9, 32),
            new RootNavSpec(4, "live", 2131820866, 2131230995, "live", FragmentTypeMatcher.MATCH_6, StartupAction.FACTORY_2, 32),
            new RootNavSpec(6, "custom", 2131820864, 2131230992, "custom", StartupAction.FACTORY_3, FragmentTypeMatcher.MATCH_0, StartupAction.FACTORY_4),
            new RootNavSpec(5, "my", 2131820867, 2131230996, "my", FragmentTypeMatcher.MATCH_1, StartupAction.FACTORY_5, 32)
    });

    /** 返回当前启用的根导航集合（已按 ROOT_NAV_SPECS 的顺序排列）。 */
    public static ArrayList enabledRootSpecs() {
        // isEnabled is evaluated again on each call. The custom page passes only while its config
        // is enabled and resolves at least one tab, and the other six always pass.
        ArrayList out = new ArrayList();
        List specs = ROOT_NAV_SPECS;
        for (Object spec : specs) {
            R3.a_2 callback = ((RootNavSpec) spec).isEnabled;
            if (((Boolean) callback.a()).booleanValue()) {
                out.add(spec);
            }
        }
        return out;
    }

    /** 返回所有启用根导航的 navId。 */
    public static int[] enabledNavIds() {
        ArrayList specs = enabledRootSpecs();
        // Ids follow list order, not numeric order. With every page enabled the result is 0, 1, 2,
        // 3, 4, 6, 5, because custom (6) comes before my (5).
        ArrayList ids = new ArrayList(F3.o_2.n0(specs));
        Iterator it = specs.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            int navId = ((RootNavSpec) item).navId;
            ids.add(Integer.valueOf(navId));
        }
        // The boxed ids are copied into a primitive array of the same length.
        int[] result = new int[ids.size()];
        Iterator iterator = ids.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            result[i] = ((Number) iterator.next()).intValue();
            i++;
        }
        return result;
    }

    /** 根据 navId 返回根页面的 key（带 main_root_ 前缀）。 */
    public static String rootKeyForNav(int navId) {
        // The search covers every spec, enabled or not, and the first matching navId wins.
        List<RootNavSpec> specs = ROOT_NAV_SPECS;
        RootNavSpec spec = null;
        Iterator it = specs.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((RootNavSpec) next).navId == navId) {
                spec = (RootNavSpec) next;
                break;
            }
        }
        RootNavSpec spec2 = spec;
        // For navId 1 the result is "main_root_home". An id with no spec, such as 7, throws
        // IllegalArgumentException.
        if (spec2 != null) {
            return "main_root_" + spec2.key;
        }
        throw new IllegalArgumentException(FloatHashing.describe(navId, "Unknown root navId="));
    }

    /** 根据当前启用项构造侧边栏展示用的 NavItem 列表，标题通过资源 id 在运行时解析。 */
    public static ArrayList buildNavItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList specs = enabledRootSpecs();
        ArrayList<NavItem> items = new ArrayList<NavItem>(F3.o_2.n0(specs));
        Iterator it = specs.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            RootNavSpec spec = (RootNavSpec) item;
            int navId = spec.navId;
            // Titles are read from the context's string resources at call time, so they follow
            // that context's current configuration.
            String title = context.getString(spec.titleRes);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            int iconRes = spec.iconRes;
            NavItem navItem = new NavItem(title, navId, iconRes);
            items.add(navItem);
        }
        return items;
    }

    /** 返回所有绑定了 startupPageKey 的根导航项。 */
    public static ArrayList specsWithStartupPage() {
        ArrayList arrayList = new ArrayList();
        for (Object spec : ROOT_NAV_SPECS) {
            // Reads the full list, enabled or not. Search has no startup key, so home, category,
            // dynamic, live, custom and my are returned.
            if (((RootNavSpec) spec).startupPageKey != null) {
                arrayList.add(spec);
            }
        }
        return arrayList;
    }
}
