/*
 * Runs one of four settings callbacks, picked by kind on each invoke. target and callback are
 * stored untyped and cast per branch, so each kind must be built with the objects its branch
 * expects, or the cast throws ClassCastException. Kinds 6, 7 and 10 set the BooleanRef in target
 * to true before acting, so the code that made the lambda can see that it ran. Kind 6 builds each
 * move or delete choice as a whole new page config, paired with the source id that should take
 * focus once that config is applied, and hands the choices to a single-choice dialog.
 */
package app.actions;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.settings.CustomPageConfig;
import app.settings.CustomPageTabConfig;
import app.settings.ParsedBackup;
import app.settings.PlayerCustomShortcut;
import app.settings.dialog.DialogHelper;
import app.settings2.ActionItem;
import app.settings2.GuardedTextAction;
import app.settings2.ItemPickerCallback;
import app.settings2.PageEditor;
import app.settings2.PlayerSession;
import blbl.cat3399.feature.settings.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * One-argument settings callbacks merged into one class; kind picks the body: 4 ends a settings
 * import (the app restarts), 6 opens the move/delete menu of a custom-page tab row, 7 opens the
 * action menu of a player-shortcut row, 10 marks the video detail page's comments dialog shown and
 * loads its comments.
 */
public final class ActionLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; any kind other than 4, 6 and 10 takes the shortcut-menu
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object callback;

    public ActionLambda(int kind, Object target, Object callback) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            // arg is ignored here. The controller is read from the ObjectRef when the lambda runs,
            // not when it is built, so it can still be null; then only the flag is set.
            case 10: {
                ((BooleanRef) this.target).element = true;
                app.comments.SearchScreen controller = (app.comments.SearchScreen) ((kotlin.jvm.internal.Ref.ObjectRef) this.callback).element;
                if (controller != null) {
                    controller.loadIfNeeded();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // The import replaced the settings (and with credentials the accounts), so the
                // app starts again from its launcher screen to read them afresh.
                PlayerSession session = (PlayerSession) this.target;
                SettingsActivity activity = session.activity;
                // includesCredentials picks which of the two restart messages is shown;
                // ToastHelper shows it with the application context rather than this activity.
                ToastHelper.show(activity, ((ParsedBackup) this.callback).includesCredentials
                        ? "\u5df2\u5bfc\u5165\u914d\u7f6e\u4e0e\u767b\u5f55\u72b6\u6001\uff0c\u6b63\u5728\u91cd\u542f"
                        : "\u5df2\u5bfc\u5165\u914d\u7f6e\uff0c\u6b63\u5728\u91cd\u542f");
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                // getLaunchIntentForPackage can return null; then no new task is started and the
                // app only closes its activities.
                if (launch != null) {
                    // NEW_TASK together with CLEAR_TASK discards the existing task, so the
                    // launcher screen starts with no old screens left above it.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(launch);
                }
                // Runs whether or not a launch intent was found, finishing this activity and the
                // ones below it in its task.
                activity.finishAffinity();
                return Unit.INSTANCE;
            }
            case 6: {
                CustomPageTabConfig tab = (CustomPageTabConfig) arg;
                ((BooleanRef) this.target).element = true;
                PageEditor editor = (PageEditor) this.callback;
                // The config is loaded afresh, so index refers to the stored tab order. If the tab
                // is no longer stored, indexOf gives -1, no action is added, and the dialog opens
                // with an empty list.
                CustomPageConfig config = PlayerSession.loadConfig();
                List<CustomPageTabConfig> tabs = config.tabs;
                int index = tabs.indexOf(tab);
                String sourceId = tab.buildSourceId();
                List<ActionItem> actions = new ArrayList<>();
                // Example: for tabs [A, B, C] with B at index 1, up gives [B, A, C] and down gives
                // [A, C, B]; both keep focus on B's source id.
                if (index > 0) {
                    actions.add(new ActionItem("\u4e0a\u79fb", CustomPageConfig.copy$default(config, false, moved(tabs, index, index - 1), 1), sourceId));
                }
                if (index >= 0 && index < tabs.size() - 1) {
                    actions.add(new ActionItem("\u4e0b\u79fb", CustomPageConfig.copy$default(config, false, moved(tabs, index, index + 1), 1), sourceId));
                }
                // After a delete, focus goes to the tab that takes the removed tab's place, or to
                // the new last tab. Deleting B from [A, B, C] focuses C, deleting C focuses B, and
                // deleting the only tab leaves no focus id (null).
                if (index >= 0) {
                    List<CustomPageTabConfig> rest = new ArrayList<>(tabs);
                    rest.remove(index);
                    String nextFocus = rest.isEmpty() ? null : rest.get(Math.min(index, rest.size() - 1)).buildSourceId();
                    actions.add(new ActionItem("\u5220\u9664", CustomPageConfig.copy$default(config, false, rest, 1), nextFocus));
                }
                List<String> labels = new ArrayList<>();
                for (ActionItem action : actions) {
                    labels.add(action.label);
                }
                // A fresh flag: the menu's dismiss reopens the tab list only when nothing was picked.
                BooleanRef picked = new BooleanRef();
                // labels is built from actions in the same order, so a chosen position indexes the
                // matching ActionItem in the list given to ItemPickerCallback.
                DialogHelper.showSingleChoice(editor.host.activity, app.browse.SavedViewState.labelOf(tab), labels, 0,
                        new GuardedTextAction(picked, editor, sourceId, 1), null,
                        new ItemPickerCallback(actions, picked, editor, editor.host, editor.$focusId, 2), 80);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 4, 6 and 10 lands here, so arg must be a
                // PlayerCustomShortcut; its key code, trigger and action open the editor's action
                // menu.
                PlayerCustomShortcut shortcut = (PlayerCustomShortcut) arg;
                ((BooleanRef) this.target).element = true;
                ((PageEditor) this.callback).showActionMenu(shortcut.keyCode, shortcut.trigger, shortcut.action);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Returns a copy with the element at from moved to index to, leaving tabs untouched. to counts
     * positions after the removal, which for adjacent moves is the swapped slot: from 1 to 2 on
     * [A, B, C] removes B, giving [A, C], then inserts it at 2, giving [A, C, B].
     */
    private static List<CustomPageTabConfig> moved(List<CustomPageTabConfig> tabs, int from, int to) {
        List<CustomPageTabConfig> list = new ArrayList<>(tabs);
        list.add(to, list.remove(from));
        return list;
    }
}
