/*
 * Covers the mass conversion screen, which uses named unit sets saved under set_mass_ plus the set
 * id, with the active set under active_set_mass. The first test converts, swaps direction,
 * switches set and picks units. The second edits the active set in the set editor and saves it. It
 * then checks that the converter uses the saved order after the screen resumes.
 */
package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.ReorderTouchCallback;

import com.raldetra.unitraflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MassSetsActivityTest {

    @Test
    public void massConvertButtonConvertsSwapsAndSwitchesSets() {
        Screens.save("set_mass_default", "[\"kg\",\"g\"]");
        Screens.save("set_mass_alt", "[\"lb\",\"oz\"]");
        SubcategoryActivity mass = Screens.category("mass");
        assertTrue(mass.findViewById(R.id.systemButton).isEnabled());
        MassSetsActivity a = Screens.click(mass, R.id.systemButton, MassSetsActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutConvert).getVisibility());

        ((EditText) a.findViewById(R.id.etValue)).setText("2");
        // The default set is kg then g, so 2 converts from kg to g as 2,000 g. After the swap, 2 g
        // gives 0.002 kg.
        assertEquals("2,000 g", text(a, R.id.tvResult));
        a.findViewById(R.id.btnSwap).performClick();
        assertEquals("0.002 kg", text(a, R.id.tvResult));

        AutoCompleteTextView sets = a.findViewById(R.id.actSystem);
        // Position 1 picks the second set, alt, and the choice is saved. With the swapped
        // direction still in effect, 2 oz converts to 0.125 lb.
        sets.getOnItemClickListener().onItemClick(null, sets, 1, 1);
        assertEquals("alt", Screens.saved("active_set_mass"));
        assertEquals("0.125 lb", text(a, R.id.tvResult));
        // A picked unit shows its label in the field.
        Screens.pickAt(a.findViewById(R.id.actFromUnit), 1);
        assertEquals(a.getString(R.string.units_oz) + " (oz)", text(a, R.id.actFromUnit));
        Screens.pickAt(a.findViewById(R.id.actToUnit), 0);
        assertEquals(a.getString(R.string.units_lb) + " (lb)", text(a, R.id.actToUnit));

        a.findViewById(R.id.btnTabList).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutList).getVisibility());
        // Showing the list tab hides the convert layout.
        assertEquals(View.GONE, a.findViewById(R.id.layoutConvert).getVisibility());
    }

    @Test
    public void manageSetsEditsTheActiveSetAndComesBack() {
        Screens.save("active_set_mass", "alt");
        Screens.save("set_mass_alt", "[\"kg\"]");
        // Built directly rather than through the category screen. The controller is kept so the
        // test can pause and resume the screen later.
        ActivityController<MassSetsActivity> c = Robolectric.buildActivity(MassSetsActivity.class).setup();
        MassSetsActivity a = c.get();
        // With only kg in the active set, the empty view must be visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvEmpty).getVisibility());

        PersonalizeUnitsForSetActivity set = Screens.click(a, R.id.btnManageSets, PersonalizeUnitsForSetActivity.class);
        // The editor must work on the active set, alt, as saved under active_set_mass.
        assertEquals("alt", set.setId);
        Screens.row(set, R.id.pickerList, 1).performClick(); // g
        Screens.row(set, R.id.pickerList, 3).performClick(); // lb
        // kg was already selected, so the two taps on g and lb bring the count to 3.
        assertEquals(set.getString(R.string.selected_count, 3), text(set, R.id.countText));
        RecyclerView selected = set.findViewById(R.id.selectedList);
        // Moving the row at position 2 (lb) to position 0 reorders kg, g, lb into lb, kg, g, which
        // is the order saved below.
        new ReorderTouchCallback(set).onMove(selected, holder(set, 2), holder(set, 0));
        set.findViewById(R.id.btnSave).performClick();
        assertTrue(set.isFinishing());
        assertEquals("[\"lb\",\"kg\",\"g\"]", Screens.saved("set_mass_alt"));

        // Pausing and resuming makes the converter pick up the saved set. With lb now first, 1 lb
        // converts to 0.453592 kg.
        c.pause().resume();
        ((EditText) a.findViewById(R.id.etValue)).setText("1");
        assertEquals("0.453592 kg", text(a, R.id.tvResult));

        // Clear empties both the selected count and the selected list.
        set.findViewById(R.id.btnClear).performClick();
        assertEquals(set.getString(R.string.selected_count, 0), text(set, R.id.countText));
        assertEquals(0, selected.getAdapter().getItemCount());
    }

    private static RecyclerView.ViewHolder holder(PersonalizeUnitsForSetActivity a, int position) {
        // The row is fetched and discarded so that the position is laid out first.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        Screens.row(a, R.id.selectedList, position);
        return ((RecyclerView) a.findViewById(R.id.selectedList)).findViewHolderForAdapterPosition(position);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
