/*
 * Opens the statistics screen through the launcher's explore-tab button. Each counter card is
 * compared with the same number computed directly: unit count from the registry, category count
 * from the Category enum and variant count from the database DAO. The number of category bars is
 * checked as well.
 */
package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.units.UnitRegistry;

import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.model.Category;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {

    @Test
    public void exploreFabOpensStatsWithCountersAndBars() {
        MainActivity main = Screens.main(R.id.tab_search);
        main.findViewById(R.id.fabOpenConverters).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        StatsActivity a = Screens.start(StatsActivity.class, next);
        // Advances the main looper clock by two seconds, so tasks posted with delays up to then
        // run before the cards are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        int units = UnitRegistry.getAllUnits(a).size();
        assertEquals(String.valueOf(units), text(a, R.id.cardUnits));
        assertEquals(String.valueOf(Category.values().length), text(a, R.id.cardCategories));
        // The sources card counts every stored historical variant.
        assertEquals(String.valueOf(UnitraDatabase.getInstance(a).histVariantDao().countAll()), text(a, R.id.cardSources));
        LinearLayout bars = a.findViewById(R.id.categoryBarContainer);
        // There is one bar per category that has registered units, not one per Category constant.
        assertEquals(UnitRegistry.getAllUnits(a).stream().map(u -> u.category).distinct().count(), bars.getChildCount());
    }

    private static String text(StatsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
