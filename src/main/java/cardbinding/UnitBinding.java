package cardbinding;

import android.view.View;

/**
 * Views of a unit row (item_unit_row): the card, its name and its symbol.
 */
public final class UnitBinding {
    public final View root;
    public final View nameView;
    public final View symbolView;

    public UnitBinding(View root, View nameView, View symbolView, int unused) {
        this.root = root;
        this.nameView = nameView;
        this.symbolView = symbolView;
    }
}
