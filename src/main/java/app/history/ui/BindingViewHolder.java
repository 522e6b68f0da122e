/*
 * RecyclerView holder that keeps an ItemBinding and hands its root view to the base class as the
 * item view, so binds reach the row's views through binding.
 */
package app.history.ui;

import databinding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public BindingViewHolder(final ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
