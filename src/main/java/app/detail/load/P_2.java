/*
 * Adds nothing to ViewBindings, and its private constructor stops instances from being made
 * elsewhere.
 */
package app.detail.load;

/** Another name of ViewBindings (the same card-list and child-view helpers). */
public final class P_2 extends ViewBindings {
    private P_2() {
    }
}
