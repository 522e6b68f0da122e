package app.history.ui;

import bindings.RowBinding;
import recycler.RecyclerViewHolder;

/**
 * Keeps the row binding so views are reached without lookups. itemView is binding.root.
 */
public final class BindingViewHolder extends RecyclerViewHolder {

    public final RowBinding binding;

    public BindingViewHolder(final RowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
