/*
 * Two actions for the custom shortcut list, chosen by index; each shows a toast when the given
 * list is empty. Index 0 opens a confirmation dialog for clearing the shortcuts. Any other index
 * reads the stored shortcuts from preferences and shows their labels as a single-choice list, with
 * the last edited shortcut preselected; it hands the stored list to the selection handler. In both
 * branches the outer forward flag is set before the dialog opens, and a fresh flag is shared by
 * the new dialog's callbacks, so each dialog level tracks its own forward navigation.
 */
package app.settings2;

import android.os.Handler;

import blbl.cat3399.feature.settings.SettingsActivity;

import app.action.ActionLambda;
import app.keys.AppSession;
import collections.CollectionUtils;
import app.settings.dialog.DialogHelper;
import kotlin.jvm.functions.Function0;
import graphics.ColorResolver;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import app.settings.AppSettings;
import app.settings.PlayerCustomShortcut;
import app.settings.VideoSource;
import app.actions.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShortcutDialogAction extends Lambda implements Function0 {
    public final int index;
    public final List items;
    public final PlayerSession session;
    public final BooleanRef forward;
    public final PageEditor editor;
    public final Integer keyCode;
    public final VideoSource trigger;

    public ShortcutDialogAction(List list, PlayerSession playerSession, BooleanRef booleanRef, PageEditor pageEditor, Integer num, VideoSource videoSource, int i) {
        super(0);
        this.index = i;
        this.items = list;
        this.session = playerSession;
        this.forward = booleanRef;
        this.editor = pageEditor;
        this.keyCode = num;
        this.trigger = videoSource;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Handler handler;
        BooleanRef booleanRef;
        BooleanRef dialogRef;
        PlayerSession owner;
        List list = this.items;
        PlayerSession playerSession = this.session;
        PageEditor pageEditor = this.editor;
        VideoSource videoSource = this.trigger;
        switch (this.index) {
            case 0:
                // Emptiness is judged on the list captured at construction, not on the current
                // preferences.
                if (list.isEmpty()) {
                    handler = ToastHelper.handler;
                    ToastHelper.show(playerSession.activity, "暂无快捷键");
                } else {
                    booleanRef = this.forward;
                    // Marks that this screen has moved on, so outer callbacks sharing the flag do
                    // not reopen it.
                    booleanRef.element = true;
                    dialogRef = new BooleanRef();
                    handler = DialogHelper.handler;
                    owner = pageEditor.host;
                    SettingsActivity activity = owner.activity;
                    // All three callbacks share dialogRef. The two DeferredActionLambda instances
                    // differ only in their index, and both pass on the key code and trigger.
                    DialogHelper.showConfirm(new ActionLambda(dialogRef, pageEditor, owner, 2),
                            new DeferredActionLambda(dialogRef, pageEditor, this.keyCode, videoSource, 0),
                            new DeferredActionLambda(dialogRef, pageEditor, this.keyCode, videoSource, 1), activity,
                            "\u6e05\u7a7a\u5feb\u6377\u952e",
                            "\u786e\u5b9a\u6e05\u7a7a\u6240\u6709\u81ea\u5b9a\u4e49\u64ad\u653e\u5feb\u6377\u952e\uff1f",
                            "\u6e05\u7a7a", "\u53d6\u6d88", true);
                }
                return unit;
            default:
                AppSettings appSettings;
                if (list.isEmpty()) {
                    handler = ToastHelper.handler;
                    ToastHelper.show(playerSession.activity, "\u6682\u65e0\u5feb\u6377\u952e");
                } else {
                    booleanRef = this.forward;
                    booleanRef.element = true;
                    dialogRef = new BooleanRef();
                    AppSettings appSettings2 = AppSession.prefs;
                    if (appSettings2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(
                                "prefs");
                        throw null;
                    } else {
                        appSettings = appSettings2;
                    }

                    List shortcuts = appSettings.getPlayerCustomShortcuts();
                    // Labels come from shortcutLabel in stored order, so each label's position
                    // matches its shortcut's position.
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOf(shortcuts));
                    
                    Iterator<PlayerCustomShortcut> it = shortcuts.iterator();
                    while (it.hasNext()) {
                        PlayerCustomShortcut playerCustomShortcut = it.next();
                        arrayList.add(PlayerSession.shortcutLabel(playerCustomShortcut));
                    }

                    // Preselect the shortcut that was just edited, if any
                    Integer num = this.keyCode;
                    int i = 0;
                    if (num != null) {
                        int intValue = num.intValue();
                        Iterator<PlayerCustomShortcut> iter = shortcuts.iterator();
                        int index = 0;
                        boolean found = false;
                        
                        // Finds the first stored shortcut with the edited key code whose trigger
                        // matches, or whose trigger is anything when none was given. Example:
                        // stored [(k1, A), (k2, B)] with keyCode k2 and trigger null gives index
                        // 1; keyCode k3 finds nothing and falls back to index 0.
                        while (iter.hasNext()) {
                            PlayerCustomShortcut playerCustomShortcut = iter.next();
                            if (playerCustomShortcut.keyCode == intValue) {
                                if (videoSource == null || playerCustomShortcut.trigger == videoSource) {
                                    i = index;
                                    found = true;
                                    break;
                                }
                            }
                            index++;
                        }
                        
                        if (!found) {
                            i = -1;
                        }
                        
                        // An unmatched key ends up at 0, so the first row is preselected; with no
                        // key code at all, i also stays 0.
                        if (i < 0) {
                            i = 0;
                        }
                    }

                    handler = DialogHelper.handler;
                    owner = pageEditor.host;
                    // The stored list can be empty even when the captured list was not; a single
                    // placeholder label then gives the dialog one row to show.
                    List choices = arrayList.isEmpty() ? ColorResolver.placeholder
                            ("\u6682\u65e0\u5feb\u6377\u952e") : arrayList;
                    DeferredActionLambda dismissAction = new DeferredActionLambda(dialogRef, pageEditor, this.keyCode, videoSource, 2);
                    // The selection handler receives the stored shortcut list, so the chosen
                    // position maps back to the shortcut it labels.
                    DialogHelper.showSingleChoice(owner.activity, "删除快捷键", choices, i, dismissAction, null, new SeekModeOrShortcutSelection(shortcuts, dialogRef, pageEditor
                            , owner), 80);
                }
                return unit;
        }
    }
}
