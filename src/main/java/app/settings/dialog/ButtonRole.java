/*
 * Role tag for popup buttons; each PopupAction stores one.
 */
package app.settings.dialog;

public enum ButtonRole {
    POSITIVE,
    NEGATIVE,
    NEUTRAL;
}
