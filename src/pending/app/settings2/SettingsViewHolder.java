package app.settings2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.SettingsBinding;

/**
 * Holder whose itemView is the binding's root ConstraintLayout.
 */
public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final SettingsBinding binding;

    public SettingsViewHolder(SettingsBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
