/*
 * Tests the personal quick converter with a seeded length list of m, km and ft. The converter is
 * reached the way a user gets there: the personalized item of a category screen's bottom
 * navigation. The first test checks conversion, swapping and how picked units are labelled. The
 * second checks the empty state shown when the saved list holds fewer than two units.
 */
package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickConvertPersonalActivityTest {

    @Test
    public void personalNavigationItemConvertsAndSwaps() {
        // The list is written before the screen opens, so the screen reads it at start.
        Screens.save("cat_length", "[\"m\",\"km\",\"ft\"]");
        QuickConvertPersonalActivity a = open();
        ((EditText) a.findViewById(R.id.etValue)).setText("1500");
        // The result is in km and equals 1500 / 1000, so the value is read as metres converted to
        // kilometres.
        assertEquals("1.5 km", text(a, R.id.tvResult));
        a.findViewById(R.id.btnSwap).performClick();
        // After the swap the same 1500 is read in km: 1500 × 1000 = 1,500,000 m, grouped with
        // commas.
        assertEquals("1,500,000 m", text(a, R.id.tvResult));
        assertEquals(a.getString(R.string.units_km) + " (km)", text(a, R.id.spinnerFrom));
        // A picked unit shows its label in the field.
        Screens.pickAt(a.findViewById(R.id.spinnerFrom), 2);
        assertEquals(a.getString(R.string.units_ft) + " (ft)", text(a, R.id.spinnerFrom));
        Screens.pickAt(a.findViewById(R.id.spinnerTo), 1);
        assertEquals(a.getString(R.string.units_km) + " (km)", text(a, R.id.spinnerTo));
    }

    @Test
    public void fewerThanTwoUnitsShowTheEmptyState() {
        // A single unit cannot form a from/to pair, so the input is hidden and the result keeps a
        // dash.
        Screens.save("cat_length", "[\"m\"]");
        QuickConvertPersonalActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tilValue).getVisibility());
        assertEquals("—", text(a, R.id.tvResult));
    }

    /** The screens' bottom navigation opens it (here from a category screen). */
    private static QuickConvertPersonalActivity open() {
        // setSelectedItemId runs the navigation listener, which starts the screen. The shadow
        // captures that intent, and Screens.start builds the screen from it.
        SubcategoryActivity from = Screens.category("length");
        ((BottomNavigationView) from.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_personalized);
        return Screens.start(QuickConvertPersonalActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private static String text(QuickConvertPersonalActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
