/*
 * Lists the trigger kinds, which are stored in shortcut JSON by constant name.
 */
package app.settings;

/**
 * How a custom player shortcut is triggered: a short press or a long press of its key.
 */
public enum VideoSource {
    SHORT_PRESS,
    LONG_PRESS
}
