/*
 * Only inherits ViewBindings' statics; its private constructor leaves nothing to instantiate.
 */
package app.detail.load;

/** Another name of ViewBindings (the same card-list and child-view helpers). */
public final class ViewLookup extends ViewBindings {
    private ViewLookup() {
    }
}
