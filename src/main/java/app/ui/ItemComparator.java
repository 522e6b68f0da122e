/*
 * Sorts three kinds of items with one comparator class: kind picks the sort order, and owner
 * supplies what that order needs. Kind 0 orders buttons of a toggle group, kind 1 passes string
 * keys to the history repository along with a Context, and any other kind orders unit definitions
 * by category title and then by label, both ignoring case.
 */
package app.ui;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.model.UnitDef;

import java.util.Comparator;

import app.history.ui.FavoritesFragment;

public final class ItemComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public ItemComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // The casts below need o1, o2 and owner to match the kind; a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                MaterialButton materialButton1 = (MaterialButton) o1;
                MaterialButton materialButton2 = (MaterialButton) o2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.owner;
                Boolean bool1 = Boolean.valueOf(materialButton1.isChecked());
                // Boolean ordering puts false before true, so unchecked buttons sort first; ties
                // fall to pressed state, then to child position in the group.
                int compareTo = bool1.compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo != 0) {
                    return compareTo;
                }
                int compareTo2 = Boolean.valueOf(materialButton1.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                return compareTo2 != 0 ? compareTo2 : Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton1), materialButtonToggleGroup.indexOfChild(materialButton2));
            case 1:
                return HistoricalRepository.compareResolvedKeys((Context) this.owner, (String) o1, (String) o2);
            default:
                UnitDef def1 = (UnitDef) o1;
                UnitDef def2 = (UnitDef) o2;
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.owner;
                favoritesFragment.getClass();
                int compareToIgnoreCase = favoritesFragment.getString(def1.category.titleRes).compareToIgnoreCase(favoritesFragment.getString(def2.category.titleRes));
                if (compareToIgnoreCase != 0) {
                    return compareToIgnoreCase;
                }
                // Two units in the same category compare by their labels, ignoring case.
                return def1.label(favoritesFragment.requireContext()).compareToIgnoreCase(def2.label(favoritesFragment.requireContext()));
        }
    }
}
