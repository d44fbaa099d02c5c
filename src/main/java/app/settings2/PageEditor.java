/*
 * Drives the chain of settings dialogs that edit the custom page tabs and the player key shortcuts
 * of a PlayerSession. Each show method creates a fresh flag, lists its rows, preselects one, and
 * passes the flag to both the close callback and the pick callback, so a pick can suppress the
 * close callback's fallback navigation. Picks and closes lead back into other show methods here,
 * for example the source picker returning to the page list. Configs and preferences are reloaded
 * on every call; no field holds them.
 */
package app.settings2;

import app.browse.CustomPageSearchSourceKind;
import app.browse.CustomPageAddGroup;
import app.browse.CustomPageTabOption;
import app.browse.GroupDescriptor;
import app.category2.MultiActionLambda;
import app.player.ActionSpec;
import app.settings.AppSettings;
import app.settings.CustomPageTabConfig;
import app.settings.PlayerCustomShortcut;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import app.settings.dialog.ButtonRole;
import app.settings.dialog.PopupAction;
import blbl.cat3399.feature.settings.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PageEditor {
    /**
     * The host whose activity shows the dialogs and toasts, and which receives saved page configs.
     */
    public final PlayerSession host;
    /**
     * The focus index and id are handed to the close callbacks of both list dialogs, which
     * reselect that section of the host's pages; the id also goes to saveConfig.
     */
    public final int $focusIndex;
    public final UserId $focusId;

    /**
     * The last argument is not stored.
     */
    public PageEditor(PlayerSession settingsActivity2, int i, UserId userId, int i2) {
        this.host = settingsActivity2;
        this.$focusIndex = i;
        this.$focusId = userId;
    }

    public static final void showTriggerPicker(PageEditor pageEditor) {
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
        // Only short press and long press are offered, with short press preselected as row 0.
        Iterable iterable = F3.n_2.j0(new VideoSource[]{VideoSource.SHORT_PRESS, VideoSource.LONG_PRESS});
        android.os.Handler handler = app.settings.dialog.DialogHelper.handler;
        SettingsActivity settingsActivity = pageEditor.host.activity;
        ArrayList arrayList = new ArrayList(F3.o_2.n0(iterable));
        for (VideoSource videoSource : (Iterable<VideoSource>) iterable) {
            arrayList.add(PlayerSession.triggerLabel(videoSource));
        }
        // The close callback (DeferredAction variant 2) and the pick callback (MultiActionLambda
        // variant 6) share the fresh flag.
        app.settings.dialog.DialogHelper.showSingleChoice(settingsActivity, "选择触发方式", arrayList, 0, new DeferredAction(booleanRef, pageEditor, 2), null, new MultiActionLambda(iterable, booleanRef, pageEditor, 6), 80);
    }

    public final void showActionMenu(final int keyCode, final VideoSource trigger, final ShortcutAction action) {
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
        final List list = app.player.ActionRegistry.SHORTCUT_OPTIONS;
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            // This is a linear search for the current action's type among the shortcut options;
            // with a null action it matches the first option whose type is null. Example: option
            // types [A, B, C] and action B give row 1. A type that is not found gives -1, which
            // becomes row 0 below.
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(((ActionSpec) it.next()).type, action != null ? action.type : null)) {
                break;
            } else {
                i++;
            }
        }
        int i2 = Integer.valueOf(i).intValue();
        Integer num = i2 >= 0 ? Integer.valueOf(i2) : null;
        int intValue = num != null ? num.intValue() : 0;
        android.os.Handler handler = app.settings.dialog.DialogHelper.handler;
        SettingsActivity settingsActivity = this.host.activity;
        // The title shows the key label and trigger label being edited, joined by a middle dot.
        String str = "选择动作（" + PlayerSession.keyLabel(keyCode) + " · " + PlayerSession.triggerLabel(trigger) + "）";
        List list2 = list;
        ArrayList arrayList = new ArrayList(F3.o_2.n0(list));
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            arrayList.add(((ActionSpec) it2.next()).label);
        }
        // Closing without a pick reopens the shortcut list focused on this key and trigger
        // (ActionCallback variant 2). A pick goes to PlayerActionLambda, which also receives the
        // current action and the host.
        app.settings.dialog.DialogHelper.showSingleChoice(settingsActivity, str, arrayList, intValue, new ActionCallback(booleanRef, this, keyCode, trigger, 2), null, new PlayerActionLambda(list, booleanRef, this, keyCode, trigger, action, this.host), 80);
    }

    public final void showAddSourceDialog() {
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
        final app.settings.CustomPageConfig loadConfig = PlayerSession.loadConfig();
        final List list = app.browse.SavedViewState.sources;
        app.net.ApiClient apiClient = app.keys.AppSession.apiClient;
        // Throws if the API client was never initialized. The login state is passed to pagesFor
        // for each group.
        if (apiClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookies");
            throw null;
        }
        final boolean isLoggedIn = apiClient.isLoggedIn();
        // Groups are listed in ascending order of their order field.
        Iterable groups = F3.m_2.I0(app.browse.SavedViewState.sources, java.util.Comparator.comparingInt((GroupDescriptor group) -> group.order));
        ArrayList arrayList = new ArrayList();
        for (GroupDescriptor groupDescriptor : (Iterable<GroupDescriptor>) groups) {
            String key = groupDescriptor.key;
            String label = groupDescriptor.label;
            CustomPageAddGroup customPageSourceEntry;
            if (Intrinsics.areEqual(key, "search")) {
                // The search group is offered only while there is search history; every other
                // group is offered only while pagesFor returns at least one page.
                if (!app.browse.SavedViewState.searchHistory(loadConfig).isEmpty()) {
                    customPageSourceEntry = new CustomPageAddGroup(key, label, null);
                } else {
                    customPageSourceEntry = null;
                }
            } else {
                List pagesFor = app.browse.SavedViewState.pagesFor(key, loadConfig, isLoggedIn);
                if (!pagesFor.isEmpty()) {
                    // A group with a single page can be added directly if the group allows it.
                    Object singlePage = pagesFor.size() == 1 ? pagesFor.get(0) : null;
                    // Example: a group with exactly one page and directAdd true gets that page as
                    // its direct option, so picking the group skips the page picker. With two
                    // pages, or with directAdd false, the option is null.
                    if (!groupDescriptor.directAdd) {
                        singlePage = null;
                    }
                    customPageSourceEntry = new CustomPageAddGroup(key, label, (CustomPageTabOption) singlePage);
                } else {
                    customPageSourceEntry = null;
                }
            }
            if (customPageSourceEntry != null) {
                arrayList.add(customPageSourceEntry);
            }
        }
        // When nothing is left to add, a toast is shown and the page list reopens with its first
        // row focused.
        if (arrayList.isEmpty()) {
            android.os.Handler handler = app.actions.ToastHelper.handler;
            app.actions.ToastHelper.show(this.host.activity, "可添加的来源已经用完");
            showCustomPageDialog(null);
            return;
        }
        android.os.Handler handler2 = app.settings.dialog.DialogHelper.handler;
        SettingsActivity settingsActivity = this.host.activity;
        ArrayList arrayList2 = new ArrayList(F3.o_2.n0(arrayList));
        for (CustomPageAddGroup customPageSourceEntry2 : (ArrayList<CustomPageAddGroup>) arrayList) {
            arrayList2.add(customPageSourceEntry2.label);
        }
        // Closing reopens the page list (GuardedAction variant 1) unless a group was picked.
        // Picking runs ItemPickerCallback variant 1 with the host and focus id.
        app.settings.dialog.DialogHelper.showSingleChoice(settingsActivity, "添加来源", arrayList2, 0, new GuardedAction(booleanRef, this, 1), null, new ItemPickerCallback(arrayList, booleanRef, this, this.host, this.$focusId, 1), 80);
    }

    public final void showAddSearchDialog() {
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
        final app.settings.CustomPageConfig loadConfig = PlayerSession.loadConfig();
        final java.util.List list = app.browse.SavedViewState.sources;
        final java.util.List searchHistory = app.browse.SavedViewState.searchHistory(loadConfig);
        // Without history there is nothing to pick, so a toast is shown and the source picker
        // reopens.
        if (searchHistory.isEmpty()) {
            android.os.Handler handler = app.actions.ToastHelper.handler;
            app.actions.ToastHelper.show(this.host.activity, "暂无可添加的搜索历史");
            showAddSourceDialog();
            return;
        }
        android.os.Handler handler2 = app.settings.dialog.DialogHelper.handler;
        SettingsActivity settingsActivity = this.host.activity;
        ArrayList arrayList = new ArrayList(F3.o_2.n0(searchHistory));
        Iterator it = searchHistory.iterator();
        while (it.hasNext()) {
            arrayList.add(((CustomPageSearchSourceKind) it.next()).label);
        }
        // Closing returns to the source picker (the default GuardedAction variant) unless the
        // shared flag has been set.
        app.settings.dialog.DialogHelper.showSingleChoice(settingsActivity, "添加搜索页面", arrayList, 0, new GuardedAction(booleanRef, this, 4), null, new MultiActionLambda(searchHistory, booleanRef, this, 5), 80);
    }

    public final void showCustomPageDialog(final String str) {
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
        final app.settings.CustomPageConfig loadConfig = PlayerSession.loadConfig();
        final kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
        List list = loadConfig.tabs;
        int intValue;
        // The row to focus is the first tab whose buildSourceId equals str. Example: ids [a, b, c]
        // and str c give 2; an unknown str, a null str or an empty tab list give 0.
        if (!list.isEmpty() && str != null) {
            Iterator it = list.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                CustomPageTabConfig customPageTabConfig = (CustomPageTabConfig) it.next();
                if (Intrinsics.areEqual(customPageTabConfig.buildSourceId(), str)) {
                    break;
                }
                i++;
            }
            Integer num = Integer.valueOf(i);
            if (i < 0) {
                num = null;
            }
            intValue = num != null ? num.intValue() : 0;
        } else {
            intValue = 0;
        }
        android.os.Handler handler = app.settings.dialog.DialogHelper.handler;
        PlayerSession settingsActivity2 = this.host;
        SettingsActivity settingsActivity = settingsActivity2.activity;
        ButtonRole buttonStyle = ButtonRole.POSITIVE;
        // The neutral button runs CoreOrClearPagesAction with the tabs, host, flag and str. The
        // negative button only closes. The positive button sets the flag and opens the source
        // picker (GuardedAction variant 2).
        List asList = F3.n_2.j0(new PopupAction[]{new PopupAction(ButtonRole.NEUTRAL, "清空", false, new CoreOrClearPagesAction(list, settingsActivity2, booleanRef, this, str)), new PopupAction(ButtonRole.NEGATIVE, "关闭", null, 12), new PopupAction(buttonStyle, "新增", false, new GuardedAction(booleanRef, this, 2))});
        // ModalRootCallback variant 0 and OptionPickerFactory receive the same tabs, objectRef and
        // focus row. Closing runs ActionCallback variant 0, which reselects the focus section
        // unless the flag was set.
        app.settings.dialog.DialogHelper.showActionDialog(settingsActivity, "自定义页内容", asList, buttonStyle, true, new ModalRootCallback(objectRef, list, intValue, 0), new ActionCallback(booleanRef, settingsActivity2, this.$focusIndex, this.$focusId, 0), (kotlin.jvm.functions.Function1) new OptionPickerFactory(0, list, objectRef, intValue, booleanRef, this), 576);
    }

    public final void showCustomShortcutDialog(final Integer keyCode, final VideoSource trigger) {
        kotlin.jvm.internal.Ref.BooleanRef booleanRef = new kotlin.jvm.internal.Ref.BooleanRef();
        AppSettings appSettings = app.keys.AppSession.settings;
        // Throws if the preferences were never initialized.
        if (appSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        final List<PlayerCustomShortcut> playerShortcuts = appSettings.getPlayerCustomShortcuts();
        kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
        int intValue;
        // The row to focus is the first shortcut with this key code whose trigger matches; any
        // trigger matches when trigger is null. Example: shortcuts (66, SHORT_PRESS) and (66,
        // LONG_PRESS) with key 66 give 1 for LONG_PRESS and 0 for a null trigger. A null key code
        // or no match gives 0.
        if (!playerShortcuts.isEmpty() && keyCode != null) {
            int intValue2 = keyCode.intValue();
            Iterator it = playerShortcuts.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                PlayerCustomShortcut playerCustomShortcut = (PlayerCustomShortcut) it.next();
                if (playerCustomShortcut.keyCode == intValue2 && (trigger == null || playerCustomShortcut.trigger == trigger)) {
                    break;
                }
                i++;
            }
            Integer num = Integer.valueOf(i);
            if (i < 0) {
                num = null;
            }
            intValue = num != null ? num.intValue() : 0;
        } else {
            intValue = 0;
        }
        android.os.Handler handler = app.settings.dialog.DialogHelper.handler;
        final PlayerSession settingsActivity2 = this.host;
        SettingsActivity settingsActivity = settingsActivity2.activity;
        // Clear and delete both use ShortcutDialogAction, as variants 0 and 1, with the key and
        // trigger to act on. Add runs DeferredAction variant 1 with the shared flag.
        List asList = F3.n_2.j0(new PopupAction[]{new PopupAction(ButtonRole.NEUTRAL, "清空", false, new ShortcutDialogAction(playerShortcuts, settingsActivity2, booleanRef, this, keyCode, trigger, 0)), new PopupAction(ButtonRole.NEUTRAL, "删除", false, new ShortcutDialogAction(playerShortcuts, settingsActivity2, booleanRef, this, keyCode, trigger, 1)), new PopupAction(ButtonRole.NEGATIVE, "关闭", null, 12), new PopupAction(ButtonRole.POSITIVE, "新增", false, new DeferredAction(booleanRef, this, 1))});
        ButtonRole buttonStyle = ButtonRole.POSITIVE;
        // The wiring matches the page list. ModalRootCallback variant 1 and RecyclerListFactory
        // share objectRef, the shortcut list and the focus row, and closing runs ActionCallback
        // variant 1 unless the flag is set.
        app.settings.dialog.DialogHelper.showActionDialog(settingsActivity, "自定义播放快捷键", asList, buttonStyle, true, new ModalRootCallback(objectRef, playerShortcuts, intValue, 1), new ActionCallback(booleanRef, settingsActivity2, this.$focusIndex, this.$focusId, 1), new RecyclerListFactory(objectRef, playerShortcuts, intValue, booleanRef, this, settingsActivity2), 576);
    }
}
