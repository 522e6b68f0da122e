/*
 * Tests the volume carousel opened by the volume category's system button, with l, ml and m3
 * seeded as personal units, one pager page each. The entered value is converted from the unit in
 * the unit field to the unit of the current page. The swap button exchanges the two units.
 */
package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.raldetra.unitraflow.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeCarouselActivityTest {

    @Test
    public void volumeConvertButtonShowsTheCarouselOfPersonalUnits() {
        Screens.save("cat_volume", "[\"l\",\"ml\",\"m3\"]");
        VolumeCarouselActivity a = Screens.click(Screens.category("volume"), R.id.systemButton,
                VolumeCarouselActivity.class);
        // Advances the looper clock 200 ms so delayed setup work posts before the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager2 pager = a.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.etValue)).setText("2");
        // 2 L shown in mL is 2 × 1000 = 2,000.
        assertEquals("2,000 mL", text(a, R.id.tvResult));
        pager.setCurrentItem(2, false);
        Screens.idle();
        // On page 2 the target is m³: 2 L / 1000 = 0.002 m³.
        assertEquals("0.002 m³", text(a, R.id.tvResult));
        assertEquals(a.getString(R.string.units_m3) + " (m³)", text(a, R.id.tvUnitLabel));
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, so the page header
        // can be read from the bound holder.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(a.getString(R.string.units_m3) + " (m³)", ((TextView) pages
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.headerTitle)).getText().toString());

        a.findViewById(R.id.btnSwap).performClick();
        Screens.idle();
        assertEquals(a.getString(R.string.units_m3) + " (m³)", text(a, R.id.spinnerUnit));
        // After the swap the field holds m³ and the page unit is L: 2 m³ = 2,000 L.
        assertEquals("2,000 L", text(a, R.id.tvResult));
        // A picked unit shows its label in the field.
        Screens.pickAt(a.findViewById(R.id.spinnerUnit), 1);
        assertEquals(a.getString(R.string.units_ml) + " (mL)", text(a, R.id.spinnerUnit));
    }

    private static String text(VolumeCarouselActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
