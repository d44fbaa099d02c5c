/*
 * build() runs the superclass build, then returns this same builder typed as b_2, so callers keep
 * the concrete type.
 */
package G3;

import app.collections.builders.ListBuilder;

/** Stands for kotlin.collections.builders.ListBuilder; see app.collections.builders.ListBuilder. */
public final class b_2<E> extends ListBuilder<E> {
    public b_2() {
    }

    @Override
    public b_2<E> build() {
        super.build();
        return this;
    }
}
