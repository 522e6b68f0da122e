package app.history.ui;

import com.google.android.material.card.MaterialCardView;

import cardbinding.UnitBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a unit card's binding with its card root as the item view, so UnitListAdapter fills the
 * name and symbol views directly on each bind.
 */
public final class UnitViewHolder extends RecyclerView.ViewHolder {
    public final UnitBinding binding;

    public UnitViewHolder(UnitBinding unitBinding) {
        super((MaterialCardView) unitBinding.root);
        this.binding = unitBinding;
    }
}
