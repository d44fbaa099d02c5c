/*
 * Key listener for the capture step of shortcut binding. The first press of a bindable key looks
 * up any shortcut already stored for that key and the captured trigger. It then opens the action
 * menu for that key, passing the stored action, or null when the key is unbound. Back-type keys
 * pass through so the dialog can handle them, confirm keys are refused with a toast, and repeats
 * and non-positive codes are swallowed.
 */
package app.settings2;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.keys.AppSession;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppSettings;
import app.settings.PlayerCustomShortcut;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import app.actions.ToastHelper;

import java.util.Iterator;

public final class ShortcutKeyListener implements View.OnKeyListener {
    public final PlayerSession session;
    public final BooleanRef forward;
    public final PageEditor editor;
    public final VideoSource trigger;

    public ShortcutKeyListener(PlayerSession playerSession, BooleanRef booleanRef, PageEditor pageEditor, VideoSource videoSource) {
        this.session = playerSession;
        this.forward = booleanRef;
        this.editor = pageEditor;
        this.trigger = videoSource;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        AppSettings appSettings;
        Object found;
        PlayerSession playerSession = this.session;
        Intrinsics.checkNotNullParameter(playerSession, "this$0");
        BooleanRef booleanRef = this.forward;
        Intrinsics.checkNotNullParameter(booleanRef, "$forward");
        PageEditor pageEditor = this.editor;
        Intrinsics.checkNotNullParameter(pageEditor, "this$1");
        VideoSource videoSource2 = this.trigger;
        Intrinsics.checkNotNullParameter(videoSource2, "$trigger");
        // Only key-down events (action 0) are handled; releases fall through unconsumed.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        // Auto-repeats from a held key are consumed, so one long press opens the menu only once.
        if (keyEvent.getRepeatCount() > 0) {
            return true;
        }
        // Back-type keys are left to the dialog itself
        if (i == 4 || i == 97 || i == 111) {
            // Returning false lets the dialog's own handling of these keys run.
            return false;
        }
        // Codes of zero or below do not name a key and are swallowed.
        if (i == 0 || i <= 0) {
            return true;
        }
        // Back-type and confirm keys cannot be bound
        if (i == 4 || i == 111 || i == 97 || i == 23 || i == 66 || i == 160) {
            // The three confirm codes share one refusal message.
            String str = i != 23 ? i != 66 ? i != 160 ? "该按键不允许绑定" : "确认键不允许绑定，请换用其他按键" : "确认键不允许绑定，请换用其他按键" : "确认键不允许绑定，请换用其他按键";
            Handler handler = ToastHelper.handler;
            ToastHelper.show(playerSession.activity, str);
            return true;
        }
        AppSettings appSettings2 = AppSession.prefs;
        if (appSettings2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        } else {
            appSettings = appSettings2;
        }
        // Linear search for the first stored shortcut with the same code and trigger; found stays
        // null when there is none.
        Iterator iterator = appSettings.getPlayerCustomShortcuts().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            PlayerCustomShortcut playerCustomShortcut = (PlayerCustomShortcut) found;
            if (playerCustomShortcut.keyCode == i && playerCustomShortcut.trigger == videoSource2) {
                break;
            }
        }
        PlayerCustomShortcut playerCustomShortcut2 = (PlayerCustomShortcut) found;
        ShortcutAction shortcutAction = playerCustomShortcut2 != null ? playerCustomShortcut2.action : null;
        // Setting the flag before opening the menu tells callbacks sharing it that the dialog has
        // moved forward.
        booleanRef.element = true;
        pageEditor.showActionMenu(i, videoSource2, shortcutAction);
        return true;
    }
}
