/*
 * View holder whose root is the text card's root, keeping the binding for SuggestionAdapter.
 */
package app.search.ui;

import g2.TextCardBinding;

public final class SuggestionViewHolder extends y1.j0_2 {
    public final TextCardBinding binding;

    public SuggestionViewHolder(TextCardBinding textCardBinding) {
        super(textCardBinding.root);
        this.binding = textCardBinding;
    }
}
