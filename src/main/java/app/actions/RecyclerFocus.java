/*
 * An entry point for use after an adapter update that only reorders arguments for
 * ViewExtensions.focusItemWithRetry.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/** Focus moves into a list after its adapter changed. */
public final class RecyclerFocus {
    private RecyclerFocus() {
    }

    /**
     * ViewExtensions.focusItemWithRetry with the arguments in this order: onFocused runs once the
     * item at position has focus, canFocus tells whether a retry may still move it.
     */
    public static boolean focusItemWithRetryAfterUpdate(RecyclerView recyclerView, int position, boolean smoothScroll,
            Function0 onFocused, Function0 canFocus) {
        // The last two arguments change places here. Passing them in focusItemWithRetry's own
        // order would run the guard as the success callback.
        return ViewExtensions.focusItemWithRetry(recyclerView, position, smoothScroll, canFocus, onFocused);
    }
}
