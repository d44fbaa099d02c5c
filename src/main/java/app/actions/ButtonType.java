/*
 * A key hook that lives in a view tag, so a view can keep its ordinary key listener and still take
 * keys through this handler first.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

/**
 * A key handler kept in a view's R.id.tag_button_type tag instead of as its key listener.
 * ViewExtensions.handleKeyEvent asks it first, so a list row can take keys before the list's own
 * D-pad paging does. The search history rows put a ViewKeyHandler there.
 */
public interface ButtonType {
    boolean handleKey(View view, int keyCode, KeyEvent event);
}
