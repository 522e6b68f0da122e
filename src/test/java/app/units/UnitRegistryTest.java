/*
 * Checks UnitRegistry's lookup and conversion rules against the Robolectric application: plain
 * factor ratios for length, id-based formulas for temperature, inverted scales for fuel economy,
 * trimming and blank handling in findUnit, and a unit list that covers every Category.
 */
package app.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitRegistryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Looks a unit up by id and fails with that id as the message when it is missing, so a lost
     * unit is reported by name.
     */
    private UnitDef unit(String id) {
        UnitDef u = UnitRegistry.findUnit(context, id);
        assertNotNull(id, u);
        return u;
    }

    @Test
    public void linearCategoryUsesFactorRatio() {
        assertEquals(0.3048, UnitRegistry.convert(Category.LENGTH, unit("ft"), unit("m"), 1), 1e-12);
        // The reverse direction divides by the same factor; the looser 1e-9 tolerance allows for
        // the rounding of 1/0.3048, about 3.28084.
        assertEquals(1 / 0.3048, UnitRegistry.convert(Category.LENGTH, unit("m"), unit("ft"), 1), 1e-9);
    }

    @Test
    public void temperatureGoesByUnitId() {
        // 212 °F converts to 100 °C and 373.15 K, and going back from 373.15 K must give 212
        // within 1e-9.
        assertEquals(100.0, UnitRegistry.convert(Category.TEMPERATURE, unit("f"), unit("c"), 212), 1e-9);
        assertEquals(373.15, UnitRegistry.convert(Category.TEMPERATURE, unit("f"), unit("k"), 212), 1e-9);
        assertEquals(212.0, UnitRegistry.convert(Category.TEMPERATURE, unit("k"), unit("f"), 373.15), 1e-9);
    }

    @Test
    public void fuelEconomyInvertsWithZeroGuard() {
        // 30 mpg (US) divided by 2.352145833 gives about 12.754 km/l; the l100 value is 100 over
        // that, about 7.84.
        double kml = UnitRegistry.convert(Category.FUEL_ECONOMY, unit("mpg_us"), unit("kml"), 30);
        assertEquals(30 / 2.352145833, kml, 1e-9);
        assertEquals(100 / kml, UnitRegistry.convert(Category.FUEL_ECONOMY, unit("mpg_us"), unit("l100"), 30), 1e-9);
        // A zero input must give exactly 0.0 (zero tolerance) rather than an infinite result from
        // dividing by zero.
        assertEquals(0.0, UnitRegistry.convert(Category.FUEL_ECONOMY, unit("l100"), unit("mpg_uk"), 0), 0);
    }

    @Test
    public void findUnitTrimsAndRejectsBlank() {
        // A blank or null id yields null, while a padded id such as " km " is trimmed before the
        // lookup.
        assertNull(UnitRegistry.findUnit(context, "  "));
        assertNull(UnitRegistry.findUnit(context, null));
        assertEquals("km", UnitRegistry.findUnit(context, " km ").id);
        assertEquals(Category.TIME, unit("ms_time").category);
    }

    @Test
    public void allUnitsFallBackToBuiltInUnitsWithoutJson() {
        ArrayList<UnitDef> all = UnitRegistry.getAllUnits(context);
        assertFalse(all.isEmpty());
        for (Category c : Category.values()) {
            boolean found = false;
            // Each category must own at least one unit; the category name labels a failing
            // assertion.
            for (UnitDef u : all) found |= u.category == c;
            assertEquals(c.name(), true, found);
        }
        // label joins the display name with the id in parentheses.
        assertEquals("Kilometre (km)", unit("km").label(context));
    }
}
