/*
 * Every default method here only forwards to the next name, and the boolean result travels back
 * unchanged. focusIntoContent, the TabFocusable entry point, starts the chain, and onFocusRequest
 * hands off to handleMenuKey. Within this interface no default does any work of its own, so a page
 * must override at least one name for a call to end anywhere.
 */
package app.feed3;

import app.actions.TabFocusable;

/**
 * A page of the "my" pager that takes focus into its list when the pager hands it over. The pages
 * name this one request in their own ways; as in TabFocusable, each name forwards to the next and
 * the ring closes through TabFocusable's names, so a page overrides one of them and a call under
 * any name reaches it.
 */
public interface ScrollableScreen extends TabFocusable {
    @Override
    default boolean focusIntoContent() {
        return handleBackPress();
    }

    default boolean handleBackPress() {
        return handleBackRelease();
    }

    default boolean handleBackRelease() {
        return requestFocus();
    }

    default boolean requestFocus() {
        return restoreFocus();
    }

    default boolean restoreFocus() {
        return requestFocusDefault();
    }

    default boolean requestFocusDefault() {
        return requestFocusFirst();
    }

    default boolean requestFocusFirst() {
        return requestFocusOnBack();
    }

    default boolean requestFocusOnBack() {
        return requestFocusOnTab();
    }

    default boolean requestFocusOnTab() {
        return onActivate();
    }

    default boolean onActivate() {
        return onSelect();
    }

    default boolean onSelect() {
        return onFocusRequest();
    }

    default boolean onFocusRequest() {
        return handleMenuKey();
    }
}
