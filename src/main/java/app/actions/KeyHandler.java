/*
 * Declares one key callback taking a view, a key code and a KeyEvent, and returning a boolean.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

public interface KeyHandler {

    boolean onKey(View view, int keyCode, KeyEvent event);
}
