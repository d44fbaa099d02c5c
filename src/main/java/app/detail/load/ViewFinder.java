/*
 * Adds nothing; its private constructor forbids instances, so only the inherited statics are used.
 */
package app.detail.load;

/** Another name of ViewBindings (the same card-list and child-view helpers). */
public final class ViewFinder extends ViewBindings {
    private ViewFinder() {
    }
}
