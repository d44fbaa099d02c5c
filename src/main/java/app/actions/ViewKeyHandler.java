/*
 * Lets one lambda serve both as an ordinary key listener and as a tag key handler, because
 * handleKey passes the same arguments to onKey.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

/** A ButtonType tag handler written as a View.OnKeyListener: handleKey is onKey. */
public interface ViewKeyHandler extends ButtonType, View.OnKeyListener {
    @Override
    default boolean handleKey(View view, int keyCode, KeyEvent event) {
        return onKey(view, keyCode, event);
    }
}
