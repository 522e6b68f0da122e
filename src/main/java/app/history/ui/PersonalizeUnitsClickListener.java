/*
 * Handles the save and clear buttons of the per-category unit personalization screen, with kind
 * picking the action. Kind 0 stores the selected units' ids, in order, as a JSON array under a
 * category key in the uf_personal_units preferences and shows a toast. Any other kind empties the
 * selection, refreshes both lists and shows "Cleared".
 */
package app.history.ui;

import android.view.View;
import android.widget.Toast;

import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.PersonalizeUnitsActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public final class PersonalizeUnitsClickListener implements View.OnClickListener {
    public final PersonalizeUnitsActivity activity;
    public final int kind;

    public PersonalizeUnitsClickListener(PersonalizeUnitsActivity personalizeUnitsActivity, int i) {
        this.kind = i;
        this.activity = personalizeUnitsActivity;
    }

    @Override
    public final void onClick(View view) {
        PersonalizeUnitsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = PersonalizeUnitsActivity.DEFAULT_INDEX;
                ArrayList arrayList = new ArrayList();
                Iterator it = activity.selectedUnits.iterator();
                while (it.hasNext()) {
                    arrayList.add(((UnitDef) it.next()).id);
                }
                String mainId = activity.mainId;
                JSONArray array = new JSONArray();
                Iterator it2 = arrayList.iterator();
                // Null and blank ids are dropped, so only usable ids are stored.
                while (it2.hasNext()) {
                    String id = (String) it2.next();
                    if (id != null && !id.trim().isEmpty()) {
                        array.put(id);
                    }
                }
                activity.getApplicationContext().getSharedPreferences("uf_personal_units", 0).edit()
                        .putString("cat_" + (mainId == null ? "length" : mainId).toLowerCase(), array.toString()).apply();
                Toast.makeText(activity, activity.getString(2131886766), 0).show();
                return;
            default:
                // Both collections are cleared together, and both adapters are notified, so the
                // selected list and the picker's checkmarks agree.
                activity.selectedUnits.clear();
                activity.selectedIds.clear();
                activity.selectedAdapter.notifyDataSetChanged();
                activity.pickerAdapter.notifyDataSetChanged();
                Toast.makeText(activity, "Cleared", 0).show();
                return;
        }
    }
}
