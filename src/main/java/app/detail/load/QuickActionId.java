/*
 * Kinds of action a VideoCardQuickAction can carry.
 */
package app.detail.load;

public enum QuickActionId {
    WATCH_LATER,
    OPEN_DETAIL,
    OPEN_UP,
    DISMISS
}
