/*
 * Minimal popup handle for checking visibility and closing; ProgressHandle wraps one.
 */
package app.settings.dialog;

public interface DialogHandle {
    boolean isShowing();

    void dismiss();
}
