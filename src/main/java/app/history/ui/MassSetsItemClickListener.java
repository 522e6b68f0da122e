/*
 * Handles item picks in the mass conversion screen's dropdowns, with kind choosing the target.
 * Kind 0 sets the from unit and kind 1 the to unit, and each recomputes the result. Any other kind
 * changes the active unit set, saves it to preferences, then reloads units and refreshes the
 * views.
 */
package app.history.ui;

import android.view.View;
import android.widget.AdapterView;

import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.MassSetsActivity;

public final class MassSetsItemClickListener implements AdapterView.OnItemClickListener {
    public final MassSetsActivity activity;
    public final int kind;

    public MassSetsItemClickListener(MassSetsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        MassSetsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The picked position is used both as the new index and to look up the label, so
                // the dropdown's order must match activity.units.
                activity.fromIndex = i;
                activity.binding.h.setText(activity.unitLabel((UnitDef) activity.units.get(i)), false);
                activity.updateResult();
                return;
            case 1:
                activity.toIndex = i;
                activity.binding.j.setText(activity.unitLabel((UnitDef) activity.units.get(i)), false);
                activity.updateResult();
                return;
            default:
                Category category = MassSetsActivity.CATEGORY;
                activity.getClass();
                // Position 1 selects "alt" and every other position selects "default"; the key
                // resolves to "active_set_mass".
                String trim = i == 1 ? "alt" : "default";
                activity.unitSystem = trim;
                String trim2 = !trim.trim().isEmpty() ? trim : "default";
                String key = "active_set_" + "mass".toLowerCase();
                activity.getApplicationContext().getSharedPreferences("uf_personal_units", 0).edit().putString(key, trim2).apply();
                // Units are reloaded before the views are refreshed.
                activity.loadUnits();
                activity.refreshViews();
                return;
        }
    }
}
