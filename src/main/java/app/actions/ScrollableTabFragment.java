/*
 * Because every method here forwards in a ring, a page must override at least one name in each
 * ring it can be called through. A ring with no override only calls itself and never reaches page
 * code.
 */
package app.actions;

/**
 * A page inside a tabbed root page that can take focus in three ways: on the first item of its
 * list, on the parent's tab strip, or back on the item it last remembered. Each returns true when
 * the request is handled; a page that is not resumed keeps the request for its next resume.
 *
 * Call sites and pages name each way in several ways. Within one way each name forwards to the
 * next and the last back to the first, so a page overrides one name per way and a call under any
 * name reaches it.
 */
public interface ScrollableTabFragment {
    // First item: used when back has returned the parent to its first page.

    default boolean onReturnToFirstPage() {
        // Start of the first-item ring; overriding any of its seven names ends the forwarding
        // there.
        return scrollToTop();
    }

    default boolean scrollToTop() {
        return requestContentFocus();
    }

    /**
     * TabFocusable has a default method with this same name in its own ring. A class implementing
     * both interfaces must therefore override it itself, as Java requires for clashing defaults;
     * focusContent below is in the same position.
     */
    default boolean requestContentFocus() {
        return firstKey();
    }

    default boolean firstKey() {
        return focusTop();
    }

    default boolean focusTop() {
        return onFocusTop();
    }

    default boolean onFocusTop() {
        return onBackPressed();
    }

    /**
     * Closes the first-item ring back to onReturnToFirstPage.
     */
    default boolean onBackPressed() {
        return onReturnToFirstPage();
    }

    // The parent's tab strip.

    default boolean secondKey() {
        // Start of the tab-strip ring of four names, closed by onFocusTabs.
        return focusAppBar();
    }

    default boolean focusAppBar() {
        return onFocusHeader();
    }

    default boolean onFocusHeader() {
        return onFocusTabs();
    }

    default boolean onFocusTabs() {
        return secondKey();
    }

    // The remembered item: used when focus moves down from the tab strip or the host hands
    // focus to the page.

    default boolean focusContent() {
        // Start of the remembered-item ring of six names, closed by onFocusContent.
        return isAtTop();
    }

    default boolean isAtTop() {
        return thirdKey();
    }

    default boolean thirdKey() {
        return restorePosition();
    }

    default boolean restorePosition() {
        return onFocusGrid();
    }

    default boolean onFocusGrid() {
        return onFocusContent();
    }

    default boolean onFocusContent() {
        return focusContent();
    }
}
