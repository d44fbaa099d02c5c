/*
 * Runs when a row of a single-choice list is picked, receiving the row index and its label; the
 * index selects an element of the stored list. Variants 0 to 3 serve the page editor: they set the
 * shared flag so the list's close callback skips its fallback, hand a new page config to
 * PlayerSession.saveConfig, then reopen the page list or move on to a deeper picker; if the lookup
 * gives null they do nothing. The last variant toggles a favourite folder on a video detail
 * screen, may start a background update and always posts a header refresh.
 */
package app.settings2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailBinding;
import app.detail.load.FavoriteUpdateTask;
import app.detail.load.HeaderRefreshTask;
import app.feed.FavFolderWithState;
import blbl.cat3399.feature.settings.SettingsActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Item chosen in a single-choice list. Variants 0-3 keep the cancel flag, editor, host and focus id in the
// object slots; the last variant keeps the detail activity, the selected ids, a string argument and the item id.
public final class ItemPickerCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * The elements behind the list rows, in the same order as the labels shown; the picked index
     * is looked up here.
     */
    public final List $items;
    public final Object $pickerCancelled;
    public final int $variant;
    public final Object $editor;
    public final Object $host;
    public final Object $focusId;

    public ItemPickerCallback(List list, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(2);
        this.$variant = i;
        this.$items = list;
        this.$pickerCancelled = obj;
        this.$editor = obj2;
        this.$host = obj3;
        this.$focusId = obj4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Number number = (Number) obj;
        String str = (String) obj2;
        Object focusId = this.$focusId;
        Object host = this.$host;
        Object editor = this.$editor;
        Object pickerCancelled = this.$pickerCancelled;
        List list = this.$items;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.$variant;
        switch (i) {
            case 0:
                int intValue = number.intValue();
                // The label argument is unused, but it must be non-null or this call throws.
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                app.browse.CustomPageTabOption customPageTabOption = (app.browse.CustomPageTabOption) F3.m_2.y0(intValue, list);
                if (customPageTabOption != null) {
                    kotlin.jvm.internal.Ref.BooleanRef booleanRef = (kotlin.jvm.internal.Ref.BooleanRef) pickerCancelled;
                    booleanRef.element = true;
                    // The config is reloaded at pick time instead of being captured when the list
                    // opened. The copy receives tabs derived from the current tabs and the chosen
                    // tab config.
                    app.settings.CustomPageConfig loadConfig = PlayerSession.loadConfig();
                    java.util.List list2 = loadConfig.tabs;
                    app.settings.CustomPageTabConfig customPageTabConfig = customPageTabOption.config;
                    // saveConfig receives the host and focus id. Afterwards the page list reopens
                    // with the new tab focused by its source id.
                    PlayerSession.saveConfig((PlayerSession) host, (UserId) focusId, app.settings.CustomPageConfig.copy$default(loadConfig, false, F3.m_2.F0(list2, customPageTabConfig), 1));
                    ((PageEditor) editor).showCustomPageDialog(customPageTabConfig.buildSourceId());
                }
                return unit;
            case 1:
                int intValue2 = number.intValue();
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                app.browse.CustomPageAddGroup customPageSourceEntry = (app.browse.CustomPageAddGroup) F3.m_2.y0(intValue2, list);
                if (customPageSourceEntry != null) {
                    kotlin.jvm.internal.Ref.BooleanRef booleanRef2 = (kotlin.jvm.internal.Ref.BooleanRef) pickerCancelled;
                    // The flag is set before any branch, so the add-source dialog's close
                    // callback, which shares this flag, does not also return to the page list.
                    booleanRef2.element = true;
                    final PageEditor pageEditor = (PageEditor) editor;
                    app.browse.CustomPageTabOption customPageTabOption2 = customPageSourceEntry.directOption;
                    // A group that offers a single direct page is added at once, in the same way
                    // as variant 0.
                    if (customPageTabOption2 != null) {
                        app.settings.CustomPageConfig loadConfig2 = PlayerSession.loadConfig();
                        java.util.List list3 = loadConfig2.tabs;
                        app.settings.CustomPageTabConfig customPageTabConfig2 = customPageTabOption2.config;
                        PlayerSession.saveConfig((PlayerSession) host, (UserId) focusId, app.settings.CustomPageConfig.copy$default(loadConfig2, false, F3.m_2.F0(list3, customPageTabConfig2), 1));
                        pageEditor.showCustomPageDialog(customPageTabConfig2.buildSourceId());
                    } else {
                        String str2 = customPageSourceEntry.key;
                        // The search group has its own picker, built from search history.
                        if (Intrinsics.areEqual(str2, "search")) {
                            pageEditor.showAddSearchDialog();
                        } else {
                            // A fresh flag ties the nested page picker to its own close callback,
                            // independent of the flag just set.
                            kotlin.jvm.internal.Ref.BooleanRef booleanRef3 = new kotlin.jvm.internal.Ref.BooleanRef();
                            app.settings.CustomPageConfig loadConfig3 = PlayerSession.loadConfig();
                            java.util.List list4 = app.browse.SavedViewState.sources;
                            app.net.ApiClient apiClient = app.keys.AppSession.apiClient;
                            // Throws when the API client was never initialized.
                            if (apiClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cookies");
                                throw null;
                            }
                            final java.util.List pagesFor = app.browse.SavedViewState.pagesFor(str2, loadConfig3, apiClient.isLoggedIn());
                            PlayerSession settingsActivity2 = pageEditor.host;
                            // pagesFor is recomputed here; if it returns no pages, a toast is
                            // shown and the source picker reopens.
                            if (pagesFor.isEmpty()) {
                                android.os.Handler handler = app.actions.ToastHelper.handler;
                                app.actions.ToastHelper.show(settingsActivity2.activity, "该分类下暂无可添加页面");
                                pageEditor.showAddSourceDialog();
                            } else {
                                android.os.Handler handler2 = app.settings.dialog.DialogHelper.handler;
                                SettingsActivity settingsActivity = settingsActivity2.activity;
                                String title = "添加" + customPageSourceEntry.label + "页面";
                                ArrayList arrayList = new ArrayList(F3.o_2.n0(pagesFor));
                                Iterator it = pagesFor.iterator();
                                while (it.hasNext()) {
                                    arrayList.add(((app.browse.CustomPageTabOption) it.next()).label);
                                }
                                // Opens the page picker with row 0 preselected. Closing it without
                                // a pick goes back to the source picker (GuardedAction variant 0);
                                // picking runs variant 0 of this class with the page editor's host
                                // and focus id.
                                app.settings.dialog.DialogHelper.showSingleChoice(settingsActivity, title, arrayList, 0, new GuardedAction(booleanRef3, pageEditor, 0), null, new ItemPickerCallback(pagesFor, booleanRef3, pageEditor, pageEditor.host, pageEditor.$focusId, 0), 80);
                            }
                        }
                    }
                }
                return unit;
            case 2:
                int intValue3 = number.intValue();
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                // Each ActionItem already carries the whole config to save, so there is no reload.
                // A null nextFocusStableKey reopens the page list on its first row.
                ActionItem actionItem = (ActionItem) F3.m_2.y0(intValue3, list);
                if (actionItem != null) {
                    ((kotlin.jvm.internal.Ref.BooleanRef) pickerCancelled).element = true;
                    PlayerSession.saveConfig((PlayerSession) host, (UserId) focusId, actionItem.nextConfig);
                    ((PageEditor) editor).showCustomPageDialog(actionItem.nextFocusStableKey);
                }
                return unit;
            case 3:
                int intValue4 = number.intValue();
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                // Same steps as variant 0.
                app.browse.CustomPageTabOption customPageTabOption3 = (app.browse.CustomPageTabOption) F3.m_2.y0(intValue4, list);
                if (customPageTabOption3 != null) {
                    ((kotlin.jvm.internal.Ref.BooleanRef) pickerCancelled).element = true;
                    app.settings.CustomPageConfig loadConfig4 = PlayerSession.loadConfig();
                    java.util.List list5 = loadConfig4.tabs;
                    app.settings.CustomPageTabConfig customPageTabConfig3 = customPageTabOption3.config;
                    PlayerSession.saveConfig((PlayerSession) host, (UserId) focusId, app.settings.CustomPageConfig.copy$default(loadConfig4, false, F3.m_2.F0(list5, customPageTabConfig3), 1));
                    ((PageEditor) editor).showCustomPageDialog(customPageTabConfig3.buildSourceId());
                }
                return unit;
            default:
                int intValue5 = number.intValue();
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                // In this variant the editor slot must hold a Set of Long folder ids, the focus
                // slot a Long and the host slot a String; other types fail at the casts below.
                final FavFolderWithState feedItem = (FavFolderWithState) F3.m_2.y0(intValue5, list);
                final VideoDetailActivity videoDetailActivity = (VideoDetailActivity) pickerCancelled;
                Runnable headerRefreshTask;
                Object recyclerView;
                // An out-of-range pick changes nothing but still posts a header refresh (task
                // variant 2).
                if (feedItem == null) {
                    DetailBinding videoDetailBinding = videoDetailActivity.binding;
                    if (videoDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    headerRefreshTask = new HeaderRefreshTask(videoDetailActivity, 2);
                    recyclerView = videoDetailBinding.recyclerView;
                } else {
                    Set selected = (Set) editor;
                    Set updated = F3.m_2.O0(selected);
                    long id = feedItem.mediaId;
                    // This is a toggle. If updated holds {1, 2}, picking folder 3 makes it {1, 2,
                    // 3}, and picking folder 2 makes it {1}.
                    if (updated.contains(id)) {
                        updated.remove(id);
                    } else {
                        updated.add(id);
                    }
                    List added = F3.m_2.L0(F3.D_2.b0(updated, selected));
                    List removed = F3.m_2.L0(F3.D_2.b0(selected, updated));
                    // The update task starts only when added or removed is non-empty. It receives
                    // both lists and a set built from updated.
                    if (!added.isEmpty() || !removed.isEmpty()) {
                        long longValue = (Long) focusId;
                        Set snapshot = F3.m_2.P0(updated);
                        kotlinx.coroutines.Job job = videoDetailActivity.favoriteJob;
                        // Only one update runs at a time.
                        if (job == null || !job.isActive()) {
                            // The returned Job is stored in favoriteJob, so the check above sees
                            // it on the next pick.
                            videoDetailActivity.favoriteJob = b4.B_2.s(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoDetailActivity), null,
                                    new FavoriteUpdateTask(videoDetailActivity, longValue, added, removed, (String) host, snapshot, null), 3);
                        }
                    }
                    DetailBinding videoDetailBinding = videoDetailActivity.binding;
                    if (videoDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The header refresh (task variant 3) is posted whether or not an update was
                    // started.
                    headerRefreshTask = new HeaderRefreshTask(videoDetailActivity, 3);
                    recyclerView = videoDetailBinding.recyclerView;
                }
                ((RecyclerView) recyclerView).post(headerRefreshTask);
                return unit;
        }
    }
}
