/*
 * Serves the custom page editor and pager from fixed tables plus the stored search history.
 * pagesFor and historyFor list what may still be added, and each skips an entry the config already
 * holds. labelOf and find map a stored tab back to a page. resolveTabs turns the config into
 * titled tabs whose fragment factories stay unrun until the pager asks. Everything is static and
 * read-only. A tab is a search tab exactly when its keyword is non-null, and its source is then
 * matched against searchKinds instead of savedTabs.
 */
package app.browse;

import app.actions.CallbackAction;
import app.keys.AppSession;
import app.settings.CustomPageConfig;
import app.settings.CustomPageTabConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The custom page's tab registry: the pages a tab can show (savedTabs, each built by its
 * PopupItem factory), their groups in the add menu, the search sources and the search history
 * offered as pages, the label of a tab, and the resolution of a stored config into tabs.
 */
public final class SavedViewState {
    /** Every fixed page a custom tab can show, keyed by the source stored in CustomPageTabConfig. */
    public static final List<Descriptor> savedTabs = Arrays.asList(
            new Descriptor("recommend", "推荐视频", "推荐", "home", 0, false, PopupItem.RECOMMEND::invoke, 0),
            new Descriptor("popular", "热门视频", "热门", "home", 1, false, PopupItem.POPULAR::invoke, 0),
            new Descriptor("home_bangumi", "番剧", "番剧", "home", 2, false, PopupItem.KIND_ONE::invoke, 0),
            new Descriptor("home_cinema", "影视", "影视", "home", 3, false, PopupItem.KIND_TWO::invoke, 0),
            new Descriptor("custom_dynamic", "动态视频", "动态", "dynamic", 10, true, PopupItem.SPECIAL::invoke, 0),
            new Descriptor("live_recommend", "推荐直播", "直播推荐", "live", 20, false, PopupItem.RECOMMEND_FALLBACK::invoke, 0),
            new Descriptor("live_following", "关注的直播", "直播关注", "live", 21, true, PopupItem.FOLLOWING::invoke, 0),
            new Descriptor("history", "历史记录", "历史记录", "my", 30, true, PopupItem.HISTORY::invoke, 0),
            new Descriptor("fav", "我的收藏", "我的收藏", "my", 31, true, PopupItem.FAVORITES::invoke, 0),
            new Descriptor("bangumi", "我的追番", "我的追番", "my", 32, true, PopupItem.BANGUMI::invoke, 0),
            new Descriptor("drama", "我的追剧", "我的追剧", "my", 33, true, PopupItem.DRAMA::invoke, 0),
            new Descriptor("to_view", "稍后再看", "稍后再看", "my", 34, true, PopupItem.TO_VIEW::invoke, 0),
            new Descriptor("like", "我的点赞", "我的点赞", "my", 35, true, PopupItem.LIKED::invoke, 0));

    /** The search sources a keyword tab can use; the source type is the tab config's source. */
    public static final List<CustomPageSearchSourceKind> searchKinds = Arrays.asList(
            new CustomPageSearchSourceKind(0, "search_video", "视频"),
            new CustomPageSearchSourceKind(1, "search_bangumi", "番剧"),
            new CustomPageSearchSourceKind(2, "search_cinema", "影视"),
            new CustomPageSearchSourceKind(3, "search_live", "直播"));

    /** The groups of the add menu, in order; only a group of one page may add it directly. */
    public static final List<GroupDescriptor> sources = Arrays.asList(
            new GroupDescriptor(0, "home", "首页", true),
            new GroupDescriptor(1, "dynamic", "动态", true),
            new GroupDescriptor(2, "live", "直播", true),
            new GroupDescriptor(3, "my", "我的", true),
            new GroupDescriptor(4, "search", "搜索", false));

    private SavedViewState() {
    }

    /** The pages of a group not yet in the config, in their order; sign-in pages only when signed in. */
    public static List<CustomPageTabOption> pagesFor(String groupKey, CustomPageConfig config, boolean loggedIn) {
        List<Descriptor> pages = new ArrayList<>();
        for (Descriptor descriptor : savedTabs) {
            // A page counts as added when config.tabs contains a config equal to one built from
            // its key with a null keyword. For example, when signed out, the live group offers
            // live_recommend but not live_following.
            if (descriptor.groupKey.equals(groupKey) && (loggedIn || !descriptor.requiresLogin)
                    && !config.tabs.contains(new CustomPageTabConfig(descriptor.stableKey, null))) {
                pages.add(descriptor);
            }
        }
        pages.sort((a, b) -> Integer.compare(a.itemOrder, b.itemOrder));
        List<CustomPageTabOption> options = new ArrayList<>();
        for (Descriptor descriptor : pages) {
            // The option's id and stored config both use the page key, and its label is
            // managerLabel, while resolveTabs titles the same page with tabTitle.
            options.add(new CustomPageTabOption(descriptor.stableKey, descriptor.managerLabel, new CustomPageTabConfig(descriptor.stableKey, null)));
        }
        return options;
    }

    /** The search sources that have a history keyword not yet added as a tab of that source. */
    public static List<CustomPageSearchSourceKind> searchHistory(CustomPageConfig config) {
        List<CustomPageSearchSourceKind> kinds = new ArrayList<>();
        for (CustomPageSearchSourceKind kind : searchKinds) {
            // Each source rereads the history through historyFor, so a source appears only if at
            // least one trimmed, non-blank keyword is not yet a tab of it.
            if (!historyFor(kind.sourceType, config).isEmpty()) {
                kinds.add(kind);
            }
        }
        return kinds;
    }

    /** The stored search keywords, newest first, as pages of one search source, leaving out those already added. */
    public static List<CustomPageTabOption> historyFor(String sourceType, CustomPageConfig config) {
        List<CustomPageTabOption> options = new ArrayList<>();
        for (Object item : AppSession.prefs.getStringList("search_history")) {
            // Keywords are trimmed before use, so " cat " is offered and compared as "cat", and an
            // all-blank entry becomes empty and is skipped.
            String keyword = ((String) item).trim();
            CustomPageTabConfig tab = new CustomPageTabConfig(sourceType, keyword);
            if (!keyword.isEmpty() && !config.tabs.contains(tab)) {
                // The option id comes from buildSourceId of the search config, the same id
                // resolveTabs gives the resulting tab.
                options.add(new CustomPageTabOption(tab.buildSourceId(), keyword, tab));
            }
        }
        return options;
    }

    /** The label of a tab in the editor: the page's name, "<search source>：<keyword>", or the raw source. */
    public static String labelOf(CustomPageTabConfig tab) {
        if (tab.keyword != null) {
            for (CustomPageSearchSourceKind kind : searchKinds) {
                if (kind.sourceType.equals(tab.source)) {
                    // Example: a search_video tab with keyword " cat " reads as that source's
                    // label, a full-width colon, then "cat".
                    return kind.label + "：" + tab.keyword.trim();
                }
            }
            // A keyword tab whose source is not a search source is labelled by its raw source,
            // never by a fixed page's name.
            return tab.source;
        }
        Descriptor descriptor = find(tab);
        return descriptor != null ? descriptor.managerLabel : tab.source;
    }

    /** The fixed page a tab config names, or null for a search tab or an unknown source. */
    public static Descriptor find(CustomPageTabConfig config) {
        // A keyword makes it a search tab, so it never maps to a fixed page, even when its source
        // is a page key.
        if (config.keyword != null) {
            return null;
        }
        for (Descriptor descriptor : savedTabs) {
            if (descriptor.stableKey.equals(config.source)) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * The tabs of a config in its order: unknown sources, blank search keywords and pages that
     * need a sign-in while signed out are left out.
     */
    public static List<CustomPageResolvedTab> resolveTabs(CustomPageConfig config, boolean loggedIn) {
        List<CustomPageResolvedTab> tabs = new ArrayList<>();
        for (CustomPageTabConfig tab : config.tabs) {
            if (tab.keyword != null) {
                // Blank keywords are skipped before any lookup, so such tabs stay in the config
                // but show nothing.
                if (tab.keyword.trim().isEmpty()) {
                    continue;
                }
                for (CustomPageSearchSourceKind kind : searchKinds) {
                    if (kind.sourceType.equals(tab.source)) {
                        // The factory holds the untrimmed keyword, while the title uses the
                        // trimmed one.
                        CallbackAction factory = new CallbackAction(4, kind, tab.keyword);
                        // factory::invoke is passed unrun, so the search page is built only when
                        // the pager asks for this position.
                        tabs.add(new CustomPageResolvedTab(tab.buildSourceId(), kind.label + "：" + tab.keyword.trim(), factory::invoke));
                        break;
                    }
                }
                // Reached both after a match and when no search source matches, so a keyword tab
                // with an unknown source is dropped without error.
                continue;
            }
            Descriptor descriptor = find(tab);
            // find returns null for an unknown key, so such a stored tab is dropped, just like a
            // page that needs a sign-in while signed out.
            if (descriptor != null && (loggedIn || !descriptor.requiresLogin)) {
                tabs.add(new CustomPageResolvedTab(descriptor.stableKey, descriptor.tabTitle, descriptor.createFragment));
            }
        }
        return tabs;
    }
}
