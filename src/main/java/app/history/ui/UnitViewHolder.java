package app.history.ui;

import com.google.android.material.card.MaterialCardView;

import cardbinding.UnitBinding;
import u0.j0_2;

/**
 * Keeps the card binding, so binding reaches the name and symbol views directly.
 */
public final class UnitViewHolder extends j0_2 {
    public final UnitBinding binding;

    public UnitViewHolder(UnitBinding unitBinding) {
        super((MaterialCardView) unitBinding.root);
        this.binding = unitBinding;
    }
}
