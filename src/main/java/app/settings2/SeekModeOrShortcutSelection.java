/*
 * Two-argument list callback receiving the picked row index and its label. Only the index is used;
 * the label is just null-checked. Mode 0, from the AppSettings constructor, stores the chosen
 * Choice value as the hold-seek mode. Mode 1, from the BooleanRef constructor, deletes the picked
 * custom shortcut's key binding from the saved shortcut list. It then switches to the custom
 * shortcut page and reopens the shortcut dialog through the PageEditor.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;
import app.collections.ListUtils;
import app.common.Choice;
import kotlin.Unit;
import app.detail.load.ViewBindings;
import app.hashing.FloatHashing;
import app.keys.AppSession;
import app.settings.AppSettings;
import app.settings.PlayerCustomShortcut;
import app.settings.VideoSource;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SeekModeOrShortcutSelection extends Lambda implements Function2 {
    public final int which;
    public final List items;
    /**
     * Holds AppSettings in mode 0 and the caller's handled BooleanRef in mode 1.
     */
    public final Object target;
    /**
     * Holds the FollowItem in mode 0 and the PageEditor in mode 1.
     */
    public final Object extra;
    public final PlayerSession session;

    public SeekModeOrShortcutSelection(List items, BooleanRef handled, PageEditor editor, PlayerSession session) {
        super(2);
        this.which = 1;
        this.items = items;
        this.target = handled;
        this.extra = editor;
        this.session = session;
    }

    @Override // app.callbacks.Function2
    public final Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        String str = (String) obj2;
        switch (this.which) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                Choice choice = (Choice) ListUtils.getOrNull(index, this.items);
                String mode;
                // An index outside items, or a Choice with a null value, falls back to speed.
                if (choice == null || (mode = (String) choice.value) == null) {
                    mode = "speed";
                }
                AppSettings appSettings = (AppSettings) this.target;
                // Only scrub, speed and scrub_fixed_time are stored. Any other value becomes
                // speed.
                String holdSeekMode = (mode.equals("scrub") || mode.equals("speed") || mode.equals("scrub_fixed_time")) ? mode : "speed";
                FloatHashing.putString(appSettings.prefs, "player_hold_seek_mode", holdSeekMode);
                this.session.getPages().select(((FollowItem) this.extra).id);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                PlayerCustomShortcut playerCustomShortcut = (PlayerCustomShortcut) ListUtils.getOrNull(index, this.items);
                // A null lookup leaves the settings, the handled flag and the page untouched.
                if (playerCustomShortcut != null) {
                    ((BooleanRef) this.target).element = true;
                    AppSettings settings = AppSession.settings;
                    // The global settings must be initialised. Otherwise this throws after the
                    // handled flag has already been set.
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    List playerCustomShortcuts = settings.getPlayerCustomShortcuts();
                    VideoSource trigger = playerCustomShortcut.trigger;
                    Intrinsics.checkNotNullParameter(trigger, "trigger");
                    int keyCode = playerCustomShortcut.keyCode;
                    List updated;
                    // A key code of 0 or less removes nothing, so the list is saved as an
                    // unchanged copy.
                    if (keyCode <= 0) {
                        updated = ViewBindings.copyOf(playerCustomShortcuts);
                    } else {
                        // Drop every shortcut bound to the same key and trigger.
                        ArrayList remaining = new ArrayList<>();
                        Iterator iterator = playerCustomShortcuts.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            PlayerCustomShortcut existing = (PlayerCustomShortcut) next;
                            // The picked shortcut itself has this key and trigger, so it is
                            // removed too. For example, two entries on key code 5 with the same
                            // trigger both go, while key 5 on another trigger stays. Triggers are
                            // compared by reference.
                            if (existing.keyCode == keyCode && existing.trigger == trigger) {
                                continue;
                            }
                            remaining.add(next);
                        }
                        updated = ViewBindings.copyOf(remaining);
                    }
                    settings.setPlayerCustomShortcuts(updated);
                    // The page switch and the dialog call happen only after the updated list has
                    // been saved.
                    this.session.getPages().select(UserId.PlayerCustomShortcuts);
                    ((PageEditor) this.extra).showCustomShortcutDialog(null, null);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets which to 0. items must hold Choice entries, and the item's id is what gets reselected.
     */
    public SeekModeOrShortcutSelection(List items, AppSettings settings, PlayerSession session, FollowItem item) {
        super(2);
        this.which = 0;
        this.items = items;
        this.target = settings;
        this.session = session;
        this.extra = item;
    }
}
