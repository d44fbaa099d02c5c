/*
 * Keeps a NavItemBinding and passes its root, cast to MaterialCardView, to the superclass. A root
 * of any other type fails the cast.
 */
package app.mainactivity.tasks;

import com.google.android.material.card.MaterialCardView;

import app.binding.NavItemBinding;

public final class NavItemViewHolder extends y1.j0_2 {
    public final NavItemBinding binding;

    public NavItemViewHolder(NavItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
