/*
 * Holds one settings list row, keeping its generated binding so the adapter can reach the row's
 * views; the binding's ConstraintLayout root becomes the holder's item view.
 */
package app.settings2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemSettingsBinding;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final ItemSettingsBinding binding;

    public SettingsViewHolder(ItemSettingsBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
