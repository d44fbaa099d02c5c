/*
 * Holds what a list's card actions need: context, coroutine scope, style, the list's source and
 * two callbacks, plus the set of card keys whose action is running. The static helpers end a
 * running action by key and turn a failure into text for the user.
 */
package g2;

import android.content.Context;

import kotlin.Function;
import kotlinx.coroutines.CoroutineScope;

/**
 * The card-action controller of a card list (the actions a long press on a video card offers):
 * the screen's context and scope, the card style, the list's source and the callbacks the list
 * owner hands it.
 */
public final class AdapterBuilder {
    public final Context context;
    public final CoroutineScope scope;
    public final Object style;
    public final Function source;
    public final Function onCardAction;
    public final Function focusStableKey;

    public AdapterBuilder(Context context, CoroutineScope scope, Object style, Function source,
            Function onCardAction, Function focusStableKey) {
        this.context = context;
        this.scope = scope;
        this.style = style;
        this.source = source;
        this.onCardAction = onCardAction;
        this.focusStableKey = focusStableKey;
    }

    public final Context getContext() {
        return context;
    }

    /** The keys of the card actions running now; a card's action does not start twice. */
    public final java.util.Set<String> pending = new java.util.HashSet<>();

    /** Ends the card action of key. */
    public static void clearPending(AdapterBuilder builder, String key) {
        // Removing a key that is not in the set has no effect, so ending the same action twice
        // changes nothing.
        builder.pending.remove(key);
    }

    /** The other name of clearPending. */
    public static void release(AdapterBuilder builder, String key) {
        // Has the same effect as clearPending.
        clearPending(builder, key);
    }

    /** What a failed card action tells the user: the error's message, else a plain failure. */
    public static String errorMessage(AdapterBuilder builder, Throwable error) {
        String message = error.getMessage();
        // A null, empty or whitespace-only message falls back to the fixed failure text; e.g. a
        // message of "  " gives 操作失败.
        return message != null && !message.isBlank() ? message : "操作失败";
    }
}
