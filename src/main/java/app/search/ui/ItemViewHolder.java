/*
 * Holds a TextCardBinding, passing its root view to the superclass and keeping the binding for
 * later access.
 */
package app.search.ui;

import g2.TextCardBinding;

import y1.j0_2;

public final class ItemViewHolder extends j0_2 {

    public final TextCardBinding binding;

    public ItemViewHolder(TextCardBinding textCardBinding) {
        super(textCardBinding.root);
        this.binding = textCardBinding;
    }
}
