package app.search.ui;

import android.view.View;

import R3.l_2;

/**
 * Click listener that passes its stored text to the callback. Both kinds currently make the same
 * call.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final l_2 callback;

    public final String text;

    public ClickHandler(l_2 callback, String text, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            {
                l_2 callback = this.callback;
                String keyword = this.text;
                callback.b(keyword);
                return;
            }
            default:
            {
                l_2 callback = this.callback;
                String label = this.text;
                callback.b(label);
                return;
            }
        }
    }
}
