package app.history.ui;

import com.google.android.material.card.MaterialCardView;

import rowbinding.UnitCheckBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a unit-select row's binding, so onBindViewHolder can reach its views without looking them
 * up again; the binding's card root becomes the item view.
 */
public final class UnitSelectViewHolder extends RecyclerView.ViewHolder {
    public final UnitCheckBinding binding;

    public UnitSelectViewHolder(UnitCheckBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
