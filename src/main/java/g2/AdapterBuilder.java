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
}
