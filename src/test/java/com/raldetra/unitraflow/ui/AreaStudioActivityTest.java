/*
 * Tests the area studio screen, reached either from a category's system button or started directly
 * with extras. Screens.save stores a category's personal unit list before the screen opens, and
 * the expected rows follow from that list. With km2, ha and m2 saved, an input of 2 lists the
 * other units, and the m² row reads 2,000,000 because 2 km² equals 2,000,000 m².
 */
package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaStudioActivityTest {

    @Test
    public void areaConvertButtonListsTheValueInEveryPersonalUnit() {
        Screens.save("cat_area", "[\"km2\",\"ha\",\"m2\"]");
        AreaStudioActivity a = Screens.click(Screens.category("area"), R.id.systemButton, AreaStudioActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.convertPanel).getVisibility());
        assertEquals(R.id.nav_convert, ((BottomNavigationView) a.findViewById(R.id.bottomNav)).getSelectedItemId());

        ((EditText) a.findViewById(R.id.inputField)).setText("2");
        a.findViewById(R.id.listTabButton).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.listPanel).getVisibility());
        // The source unit is left out of the list, so three saved units give two rows: ha, then
        // m2.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.resultsList)).getAdapter().getItemCount());
        View row = Screens.row(a, R.id.resultsList, 1);
        assertEquals("2,000,000 m²", ((TextView) row.findViewById(R.id.noteBody)).getText().toString());
        row.findViewById(R.id.btnCopyNote).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied line joins the unit's localized name, its symbol in parentheses, and the
        // formatted value.
        assertEquals(a.getString(R.string.units_m2) + " (m²): 2,000,000 m²",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The extra button must start unit personalization for the area category, passing its id
        // in extra_main_id.
        a.findViewById(R.id.extraButton).performClick();
        Intent manage = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalizeUnitsActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("area", manage.getStringExtra("extra_main_id"));
    }

    @Test
    public void volumeCategoryConvertsBetweenThePersonalVolumeUnits() {
        Screens.save("cat_volume", "[\"l\",\"ml\"]");
        // Starting with extra_start_tab set to list opens straight on the results. Two saved units
        // leave one row: 2 litres is 2,000 mL.
        AreaStudioActivity a = Screens.start(AreaStudioActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AreaStudioActivity.class).putExtra("extra_category_id", "volume").putExtra("extra_start_tab", "list"));
        ((EditText) a.findViewById(R.id.inputField)).setText("2");
        assertEquals("2,000 mL", ((TextView) Screens.row(a, R.id.resultsList, 0).findViewById(R.id.noteBody)).getText().toString());
    }
}
