/*
 * Holds the root and three child views of a checkable unit row, all typed as plain View and set
 * once in the constructor.
 */
package rowbinding;

import android.view.View;

/**
 * Views of a checkable unit row (item_unit_check).
 */
public final class UnitCheckBinding {
    public final View root;
    public final View checkBox;
    public final View detailView;
    public final View nameView;

    public UnitCheckBinding(View root, View checkBox, View detailView, View nameView) {
        this.root = root;
        this.checkBox = checkBox;
        this.detailView = detailView;
        this.nameView = nameView;
    }
}
