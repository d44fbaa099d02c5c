/*
 * Handles a pick from an option list while binding a player shortcut. It is invoked with the
 * chosen index and its label, and finds the matching OptionItem in the group. When that item
 * carries an action, it stores a PlayerCustomShortcut for the captured key code and trigger, then
 * reopens the custom-shortcut dialog for that key. The shared forward flag is set first, so
 * dismiss handlers holding the same flag do not also reopen an earlier screen.
 */
package app.settings2;

import collections.ListUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.player.OptionGroup;
import app.player.OptionItem;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import app.settings.PlayerCustomShortcut;
import app.settings.ShortcutAction;
import app.settings.VideoSource;

public final class ApplyCallback extends Lambda implements Function2 {
    public final OptionGroup group;
    public final BooleanRef forward;
    public final int keyCode;
    public final VideoSource trigger;
    public final PageEditor editor;
    public final PlayerSession session;

    public ApplyCallback(OptionGroup optionGroup, BooleanRef booleanRef, int i, VideoSource videoSource, PageEditor pageEditor, PlayerSession playerSession) {
        super(2);
        this.group = optionGroup;
        this.forward = booleanRef;
        this.keyCode = i;
        this.trigger = videoSource;
        this.editor = pageEditor;
        this.session = playerSession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        // The label argument is only checked for null; the index alone selects the item.
        Intrinsics.checkNotNullParameter((String) obj2, "<anonymous parameter 1>");
        // If the lookup yields no item for this index, the result is null and the call does
        // nothing.
        OptionItem optionItem = (OptionItem) ListUtils.getOrNull(intValue, this.group.choices);
        if (optionItem != null) {
            BooleanRef booleanRef = this.forward;
            int i = this.keyCode;
            VideoSource videoSource = this.trigger;
            PageEditor pageEditor = this.editor;
            PlayerSession playerSession = this.session;
            ShortcutAction shortcutAction = optionItem.action;
            // Items without an action leave the flag unset and save nothing.
            if (shortcutAction != null) {
                booleanRef.element = true;
                PlayerSession.saveShortcut(playerSession, new PlayerCustomShortcut(i, videoSource, shortcutAction));
                pageEditor.showCustomShortcutDialog(Integer.valueOf(i), videoSource);
            }
        }
        return Unit.INSTANCE;
    }
}
