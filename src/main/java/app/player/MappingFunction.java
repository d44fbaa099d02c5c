/*
 * Provides nine unrelated one-argument functions behind a single Function1 type. Each static
 * instance fixes a mode, and invoke switches on that mode to cast the argument and compute the
 * result. The modes format and filter stack frames, build text keys and playlist items from video
 * cards, format a marker time range, test whether a key code may be bound, look up the short-press
 * and long-press shortcut actions for a key, discard a boolean, and copy a KeyEvent. Mode 8 and
 * any unlisted mode reach the KeyEvent copy, so any other argument type fails with a
 * ClassCastException there.
 */
package app.player;

import android.view.KeyEvent;

import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.settings.AppSettings;
import app.settings.PlayerCustomShortcut;
import app.settings.ShortcutAction;
import app.settings.VideoSource;
import app.util.log.LogFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared single-argument functions; the instance's mode selects which one runs.
 */
public final class MappingFunction extends Lambda implements Function1 {

    public static final MappingFunction FORMAT_FRAME = new MappingFunction(1, 0);
    public static final MappingFunction IS_STACK_INTERNAL = new MappingFunction(1, 1);
    public static final MappingFunction IGNORE_BOOLEAN = new MappingFunction(1, 2);
    public static final MappingFunction CARD_TO_TEXT = new MappingFunction(1, 3);
    public static final MappingFunction DRAFT_TIME_RANGE = new MappingFunction(1, 4);
    public static final MappingFunction CARD_TO_ITEM = new MappingFunction(1, 5);
    public static final MappingFunction IS_VALID_KEY_CODE = new MappingFunction(1, 6);
    public static final MappingFunction PLAYER_SHORTCUT_CHOICES = new MappingFunction(1, 7);
    public static final MappingFunction COPY_KEY_EVENT = new MappingFunction(1, 8);

    /**
     * Selects the branch in invoke; any value other than 0 to 7 takes the default KeyEvent copy.
     */
    public final int mode;

    public MappingFunction(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                StackTraceElement frame = (StackTraceElement) value;
                String className = frame.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "getClassName(...)");
                String shortClass = StringsKt.substringAfterLast(className, '.', className);
                return shortClass + "." + frame.getMethodName() + ":" + frame.getLineNumber();
            }
            case 1: {
                StackTraceElement frame = (StackTraceElement) value;
                String className = frame.getClassName();
                Intrinsics.checkNotNull(className);
                // True for frames from thread, VM stack or kotlinx.coroutines classes; the prefix
                // match is case-sensitive.
                return StringsKt.startsWith(className, "java.lang.Thread", false)
                        || StringsKt.startsWith(className, "dalvik.system.VMStack", false)
                        || StringsKt.startsWith(className, "kotlinx.coroutines", false);
            }
            case 2: {
                ((Boolean) value).booleanValue();
                return Unit.INSTANCE;
            }
            case 3: {
                VideoCardInfo card = (VideoCardInfo) value;
                Intrinsics.checkNotNullParameter(card, "card");
                // Missing numeric ids become -1, e.g. bvid x, cid 5, no aid and no epId give
                // x|5|-1|-1|title, so cards that differ in any of these fields get different keys.
                String key = "" + card.bvid + '|'
                        + (card.cid != null ? card.cid.longValue() : -1L) + '|'
                        + (card.aid != null ? card.aid.longValue() : -1L) + '|'
                        + (card.epId != null ? card.epId.longValue() : -1L) + '|' + card.title;
                Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
                return key;
            }
            case 4: {
                MarkerPair draft = (MarkerPair) value;
                Intrinsics.checkNotNullParameter(draft, "draft");
                // An unset start or end is shown as --:-- and joined to the other end with a
                // hyphen.
                String startText = draft.start != null ? PlayerUiHelper.formatTime(draft.start.timeMs) : "--:--";
                String endText = draft.end != null ? PlayerUiHelper.formatTime(draft.end.timeMs) : "--:--";
                return LogFormat.concat(startText, "-", endText);
            }
            case 5: {
                VideoCardInfo card = (VideoCardInfo) value;
                Intrinsics.checkNotNullParameter(card, "card");
                // Only bvid, cid, aid and title are carried over; the third argument is null, and
                // 36 is passed through unchanged.
                return new PlayerPlaylistItem(
                        card.bvid,
                        card.cid,
                        null,
                        card.aid,
                        card.title,
                        36
                );
            }
            case 6: {
                int keyCode = ((Number) value).intValue();
                // Accepts positive codes other than UNKNOWN, back, escape, gamepad B, D-pad center
                // and both enter keys.
                return keyCode > 0 && keyCode != KeyEvent.KEYCODE_UNKNOWN
                        && keyCode != KeyEvent.KEYCODE_BACK
                        && keyCode != KeyEvent.KEYCODE_ESCAPE
                        && keyCode != KeyEvent.KEYCODE_BUTTON_B
                        && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                        && keyCode != KeyEvent.KEYCODE_ENTER
                        && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER;
            }
            case 7: {
                int keyCode = ((Number) value).intValue();
                // Throws if the shared preferences were never initialised.
                AppSettings settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Collects every shortcut bound to this key, in list order.
                List matching = new ArrayList();
                Iterator iterator = settings.getPlayerCustomShortcuts().iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    PlayerCustomShortcut shortcut = (PlayerCustomShortcut) element;
                    if (shortcut.keyCode == keyCode) {
                        matching.add(element);
                    }
                }
                Iterator it2 = matching.iterator();
                Object first = null;
                Object next;
                // The first short-press match wins; next stays null when there is none.
                while (true) {
                    boolean hasNext = it2.hasNext();
                    if (!hasNext) {
                        next = null;
                        break;
                    }
                    next = it2.next();
                    PlayerCustomShortcut shortcut = (PlayerCustomShortcut) next;
                    if (shortcut.trigger == VideoSource.SHORT_PRESS) {
                        break;
                    }
                }
                PlayerCustomShortcut shortPressShortcut = (PlayerCustomShortcut) next;
                ShortcutAction shortAction = shortPressShortcut != null ? shortPressShortcut.action : null;
                Iterator it3 = matching.iterator();
                // The first long-press match is searched for separately from the short-press
                // search.
                while (true) {
                    boolean hasNext2 = it3.hasNext();
                    if (!hasNext2) {
                        break;
                    }
                    Object next2 = it3.next();
                    PlayerCustomShortcut shortcut = (PlayerCustomShortcut) next2;
                    if (shortcut.trigger == VideoSource.LONG_PRESS) {
                        first = next2;
                        break;
                    }
                }
                PlayerCustomShortcut longPressShortcut = (PlayerCustomShortcut) first;
                ShortcutAction longAction = longPressShortcut != null ? longPressShortcut.action : null;
                // Either action may be null when the key has no binding for that trigger.
                return new PlayerCustomShortcutBindings(shortAction, longAction);
            }
            default: {
                KeyEvent source = (KeyEvent) value;
                Intrinsics.checkNotNullParameter(source, "source");
                // Returns a new event copied from the source rather than the source itself.
                return new KeyEvent(source);
            }
        }
    }
}
