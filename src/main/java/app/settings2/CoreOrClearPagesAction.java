/*
 * Zero-argument callback with two modes, chosen by its constructor. The AppSettings form applies a
 * player engine choice, and the List form asks to clear custom pages. Engine mode stores the core,
 * shows a toast with the chosen label and reselects the item's entry. Clear mode shows a toast
 * when the list is empty. Otherwise it marks the caller's handled flag and opens a confirmation
 * dialog whose three callbacks share one fresh BooleanRef.
 */
package app.settings2;

import app.actions.ToastHelper;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.AppSettings;
import app.settings.dialog.DialogHelper;
import app.settings.dialog.InputConfirmAction;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.util.Lambda;
import java.io.Serializable;
import java.util.List;

public final class CoreOrClearPagesAction extends Lambda implements Function0 {
    public final int which;
    /**
     * Holds AppSettings in mode 0 and the page List in mode 1. invoke casts it by mode, so it must
     * match the constructor that was used.
     */
    public final Object target;
    public final String text;
    public final PlayerSession session;
    /**
     * Holds the String label in mode 0 and the caller's BooleanRef in mode 1.
     */
    public final Serializable extra;
    public final Object owner;

    public CoreOrClearPagesAction(AppSettings settings, String core, PlayerSession session, String coreLabel, FollowItem item) {
        super(0);
        this.which = 0;
        this.target = settings;
        this.text = core;
        this.session = session;
        this.extra = coreLabel;
        this.owner = item;
    }

    @Override // app.callbacks.Callback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        Object owner = this.owner;
        Serializable extra = this.extra;
        PlayerSession playerSession = this.session;
        Object target = this.target;
        switch (this.which) {
            case 0:
                ((AppSettings) target).setPlayerEngine(text);
                ToastHelper.show(playerSession.activity, "播放器内核：" + ((String) extra) + "（下次播放生效）");
                playerSession.getPages().select(((FollowItem) owner).id);
                return unit;
            default:
                // Only the emptiness of the list is checked. Its entries are never read here.
                if (((List) target).isEmpty()) {
                    ToastHelper.show(playerSession.activity, "暂无内容");
                } else {
                    ((BooleanRef) extra).element = true;
                    PageEditor pageEditor = (PageEditor) owner;
                    // A fresh flag shared by the dialog's three callbacks, separate from the
                    // caller's handled flag set just above.
                    BooleanRef booleanRef = new BooleanRef();
                    PlayerSession host = pageEditor.host;
                    // InputConfirmAction gets the editor, its host and its focus id. The two
                    // GuardedTextAction instances differ only in mode 0 versus 1, and both receive
                    // text.
                    DialogHelper.showConfirm(new InputConfirmAction(booleanRef, pageEditor, host, pageEditor.$focusId, 1), new GuardedTextAction(booleanRef, pageEditor, text, 0), new GuardedTextAction(booleanRef, pageEditor, text, 1), host.activity, "清空自定义页", "确定清空所有自定义页内容？", "清空", "取消", true);
                }
                return unit;
        }
    }

    /**
     * Sets which to 1. text is forwarded only to the GuardedTextAction callbacks.
     */
    public CoreOrClearPagesAction(List pages, PlayerSession session, BooleanRef handled, PageEditor editor, String text) {
        super(0);
        this.which = 1;
        this.target = pages;
        this.session = session;
        this.extra = handled;
        this.owner = editor;
        this.text = text;
    }
}
