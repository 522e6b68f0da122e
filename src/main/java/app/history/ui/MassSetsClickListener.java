/*
 * Routes the clicks of the mass conversion screen into MassSetsActivity, with one listener class
 * whose kind, fixed in the constructor, picks the action. Kinds 0 and 1 switch the selected tab on
 * or off. Kind 2 opens PersonalizeUnitsForSetActivity for the current unit system. Any other kind
 * swaps the from and to units and recomputes the result.
 */
package app.history.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.MassSetsActivity;
import com.raldetra.unitraflow.ui.PersonalizeUnitsForSetActivity;

public final class MassSetsClickListener implements View.OnClickListener {
    public final MassSetsActivity activity;
    public final int kind;

    public MassSetsClickListener(MassSetsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MassSetsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Category category = MassSetsActivity.CATEGORY;
                activity.setSelectedTab(true);
                return;
            case 1:
                Category category2 = MassSetsActivity.CATEGORY;
                activity.setSelectedTab(false);
                return;
            case 2:
                Category category3 = MassSetsActivity.CATEGORY;
                activity.getClass();
                // The extras tell the personalization screen which category ("mass") and which set
                // it edits, so it stores the choice where this screen reads it.
                Intent intent = new Intent(activity, (Class<?>) PersonalizeUnitsForSetActivity.class);
                intent.putExtra("extra_main_id", "mass");
                intent.putExtra("extra_set_id", activity.unitSystem);
                activity.startActivity(intent);
                activity.overridePendingTransition(2130772013, 2130772014);
                return;
            default:
                // Swaps through a temporary, so from=2, to=5 becomes from=5, to=2. Both dropdowns
                // are then refreshed, with filtering off, before updateResult runs, so the labels
                // match the new indices.
                final int i = activity.fromIndex;
                activity.fromIndex = activity.toIndex;
                activity.toIndex = i;
                ((MaterialAutoCompleteTextView) activity.binding.fromDropdown).setText(activity.unitLabel((UnitDef) activity.units.get(activity.fromIndex)), false);
                ((MaterialAutoCompleteTextView) activity.binding.toDropdown).setText(activity.unitLabel((UnitDef) activity.units.get(activity.toIndex)), false);
                activity.updateResult();
                return;
        }
    }
}
