package app.player;

import app.jobs.BoundTarget;
import app.recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    public BoundTarget boundTarget;
    public final BindingHolder binding;
    public int position;

    public CardViewHolder(BindingHolder binding) {
        super(binding);
        this.binding = binding;
        // The position starts at -1, outside any valid adapter index, until it is assigned.
        this.position = -1;
    }
}
