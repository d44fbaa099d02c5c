package app.mainactivity.tasks;

/**
 * Implemented by root pages; the main activity calls it on the current root page when back is
 * pressed.
 */
public interface KeyHandler {
    /**
     * Returns true when the page consumed the back press.
     */
    boolean handleBack();
}
