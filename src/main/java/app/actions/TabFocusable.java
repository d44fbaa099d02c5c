/*
 * Funnels eight spellings of a root page's focus request into whichever one the page overrides,
 * using default methods that call each other in a ring. A page must override at least one of them,
 * or the ring only calls itself.
 */
package app.actions;

/**
 * A root page with its own tabs that takes focus when the host hands it over. The page marks the
 * request as pending and clears the mark once its current child page has taken focus; it returns
 * true when the request is handled.
 *
 * Call sites and pages name this one request in several ways. Each name forwards to the next and
 * the last back to the first, so a page overrides one of them and a call under any name reaches
 * it.
 */
public interface TabFocusable {
    /**
     * Callers may enter under any name; what matters is that the overridden method lies somewhere
     * on the ring.
     */
    default boolean requestTabFocus() {
        return focusTab();
    }

    default boolean focusTab() {
        return focusSelectedTab();
    }

    default boolean focusSelectedTab() {
        return focusContent();
    }

    default boolean focusContent() {
        return requestContentFocus();
    }

    default boolean requestContentFocus() {
        return focusIntoContent();
    }

    default boolean focusIntoContent() {
        return handleMenuKey();
    }

    default boolean handleMenuKey() {
        return onHostActive();
    }

    /**
     * Closes the ring back to requestTabFocus.
     */
    default boolean onHostActive() {
        return requestTabFocus();
    }
}
