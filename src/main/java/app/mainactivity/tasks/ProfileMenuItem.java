/*
 * Enum with two constants, PROFILE and ACCOUNT_SWITCH, declared in that order.
 */
package app.mainactivity.tasks;

public enum ProfileMenuItem {
    PROFILE,
    ACCOUNT_SWITCH,
}
