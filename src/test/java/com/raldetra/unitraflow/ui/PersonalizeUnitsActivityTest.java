/*
 * Drives the unit-personalization screen for the volume category, opened through that category's
 * primary button. It picks the first three picker rows, then feeds the reorder callback the same
 * moves a drag produces. It saves the result and checks the JSON id list stored in the
 * personal-units preferences under "cat_volume". Finally it clears the selection.
 */
package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.ReorderTouchCallback;

import com.raldetra.unitraflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalizeUnitsActivityTest {

    @Test
    public void volumeListButtonPicksReordersSavesAndClears() {
        PersonalizeUnitsActivity a = Screens.click(Screens.category("volume"), R.id.primaryButton,
                PersonalizeUnitsActivity.class);
        for (int i = 0; i < 3; i++) Screens.row(a, R.id.pickerList, i).performClick();
        // The ids are read before the drag, so they record the pick order that the saved list is
        // compared against.
        String l = a.units.get(0).id, ml = a.units.get(1).id, m3 = a.units.get(2).id;

        // A drag from the first row to the last, row by row as the touch helper reports it.
        RecyclerView selected = a.findViewById(R.id.selectedList);
        ReorderTouchCallback drag = new ReorderTouchCallback(a);
        // Each onMove swaps neighbours: [l, ml, m3] becomes [ml, l, m3], then [ml, m3, l]. That is
        // why row 0 shows ml, row 2 shows l, and the save writes ml, m3, l.
        drag.onMove(selected, holder(a, 0), holder(a, 1));
        drag.onMove(selected, holder(a, 1), holder(a, 2));
        assertEquals(a.getString(R.string.units_ml), name(a, 0));
        assertEquals(a.getString(R.string.units_l), name(a, 2));

        a.findViewById(R.id.btnSave).performClick();
        assertEquals("[\"" + ml + "\",\"" + m3 + "\",\"" + l + "\"]", Screens.saved("cat_volume"));

        a.findViewById(R.id.btnClear).performClick();
        // The clear reaches the adapters through posted work, so the looper must run before the
        // counts and check states are read.
        Screens.idle();
        assertEquals(0, selected.getAdapter().getItemCount());
        assertFalse(((CheckBox) Screens.row(a, R.id.pickerList, 0).findViewById(R.id.checkBox)).isChecked());
    }

    /**
     * Laying the list out through Screens.row first is needed, since
     * findViewHolderForAdapterPosition returns null for rows never bound.
     */
    private static RecyclerView.ViewHolder holder(PersonalizeUnitsActivity a, int position) {
        Screens.row(a, R.id.selectedList, position);
        return ((RecyclerView) a.findViewById(R.id.selectedList)).findViewHolderForAdapterPosition(position);
    }

    private static String name(PersonalizeUnitsActivity a, int position) {
        return ((TextView) Screens.row(a, R.id.selectedList, position).findViewById(R.id.nameView)).getText().toString();
    }
}
