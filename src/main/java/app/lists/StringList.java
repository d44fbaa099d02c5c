/*
 * A ListBuilder whose build runs the superclass build and then returns this same object typed as
 * StringList, so callers need no cast.
 */
package app.lists;

import app.collections.builders.ListBuilder;

/** Stands for kotlin.collections.builders.ListBuilder; see app.collections.builders.ListBuilder. */
public final class StringList<E> extends ListBuilder<E> {
    public StringList() {
    }

    @Override
    public StringList<E> build() {
        super.build();
        return this;
    }
}
