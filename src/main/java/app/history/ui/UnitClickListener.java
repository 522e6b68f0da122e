/*
 * Forwards a click on a unit row of UnitSelectAdapter to that adapter's ConceptClickListener. Kind
 * 0 is attached to the row card and kind 1 to its checkbox. Both pass the bound unit to
 * onItemSelected, and do nothing when the adapter has no listener.
 */
package app.history.ui;

import android.view.View;

import com.raldetra.unitraflow.model.UnitDef;

import listeners.ConceptClickListener;

public final class UnitClickListener implements View.OnClickListener {
    public final UnitSelectAdapter owner;
    public final UnitDef unit;
    public final int kind;

    public UnitClickListener(UnitSelectAdapter unitSelectAdapter, UnitDef unitDef, int i) {
        this.kind = i;
        this.owner = unitSelectAdapter;
        this.unit = unitDef;
    }

    @Override
    public final void onClick(View view) {
        ConceptClickListener conceptClickListener;
        switch (this.kind) {
            case 0:
                // The listener is read from the adapter at click time and is null-checked, so an
                // adapter built without one ignores clicks.
                conceptClickListener = this.owner.listener;
                if (conceptClickListener != null) {
                    conceptClickListener.onItemSelected(this.unit);
                    return;
                }
                return;
            default:
                conceptClickListener = this.owner.listener;
                if (conceptClickListener != null) {
                    conceptClickListener.onItemSelected(this.unit);
                    return;
                }
                return;
        }
    }
}
