/*
 * Holds a TextCardBinding for a recycled row and passes its root view to y1.j0_2's constructor.
 */
package app.settings2;

import g2.TextCardBinding;

public final class ChipViewHolder extends y1.j0_2 {
    public final TextCardBinding binding;

    public ChipViewHolder(TextCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
