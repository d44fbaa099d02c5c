/*
 * Click listener that hands its stored text to a callback, so each click calls callback exactly
 * once with text.
 */
package app.search.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects a branch in onClick, but both branches pass text to callback unchanged, so any kind
     * produces the same call.
     */
    public final int kind;

    public final Function1 callback;

    public final String text;

    public ClickHandler(Function1 callback, String text, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    /**
     * A null callback makes every click throw NullPointerException.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            {
                Function1 callback = this.callback;
                String keyword = this.text;
                callback.invoke(keyword);
                return;
            }
            default:
            {
                Function1 callback = this.callback;
                String label = this.text;
                callback.invoke(label);
                return;
            }
        }
    }
}
