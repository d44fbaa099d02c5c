/*
 * Holds the footer binding for a row whose root is a LinearLayout and adds no behaviour.
 */
package app.up.detail;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.FooterBinding;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public final FooterBinding binding;

    public ProgressViewHolder(FooterBinding binding) {
        super((LinearLayout) binding.first);
        this.binding = binding;
    }
}
