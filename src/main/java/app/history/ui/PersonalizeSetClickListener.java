/*
 * Handles the two buttons of the screen that personalizes the units of one set, with kind picking
 * the action. Kind 0 saves the chosen units as a JSON array of ids in the uf_personal_units
 * preferences, shows a confirmation, and closes the screen with a transition. Any other kind
 * clears the selection lists and refreshes the counts.
 */
package app.history.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.PersonalizeUnitsForSetActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public final class PersonalizeSetClickListener implements View.OnClickListener {
    public final PersonalizeUnitsForSetActivity activity;
    public final int kind;

    public PersonalizeSetClickListener(PersonalizeUnitsForSetActivity personalizeUnitsForSetActivity, int i) {
        this.kind = i;
        this.activity = personalizeUnitsForSetActivity;
    }

    @Override
    public final void onClick(View view) {
        PersonalizeUnitsForSetActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = PersonalizeUnitsForSetActivity.DEFAULT_INDEX;
                ArrayList arrayList = new ArrayList();
                // Null units and units without an id are skipped, so the list keeps the user's
                // order and only real ids.
                Iterator it = activity.selectedUnits.iterator();
                while (it.hasNext()) {
                    UnitDef unitDef = (UnitDef) it.next();
                    String str = unitDef == null ? null : unitDef.id;
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
                String mainId = activity.mainId;
                String setId = activity.setId;
                JSONArray array = new JSONArray();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    String id = (String) it2.next();
                    // Blank ids are dropped too, so the stored array holds only non-empty strings
                    // and is empty when nothing was selected.
                    if (id != null && !id.trim().isEmpty()) {
                        array.put(id);
                    }
                }
                // The key comes from d2_2.p with the main and set ids. apply() writes
                // asynchronously, so the screen can close at once.
                activity.getApplicationContext().getSharedPreferences("uf_personal_units", 0).edit()
                        .putString(d2_2.p(mainId, setId), array.toString()).apply();
                Toast.makeText(activity, activity.getString(2131886820), 0).show();
                activity.finish();
                activity.overridePendingTransition(2130772012, 2130772015);
                return;
            default:
                // Both the unit list and the id set are cleared so they stay in step;
                // refreshCounts then updates the display.
                activity.selectedUnits.clear();
                activity.selectedIds.clear();
                activity.refreshCounts();
                return;
        }
    }
}
