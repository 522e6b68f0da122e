/*
 * Tests the library tab: text search, combined filter dropdowns, sorting, opening the detail
 * screen, the repository answering when the database library is off, the convertible-only switch
 * kept in prefs, and paging by 30 on scroll. Searches answer asynchronously, so the tests wait for
 * the summary text or the list instead of asserting right after an input.
 */
package app.history.ui;

import static com.raldetra.unitraflow.ui.Screens.column;
import static com.raldetra.unitraflow.ui.Screens.idle;
import static com.raldetra.unitraflow.ui.Screens.opened;
import static com.raldetra.unitraflow.ui.Screens.pick;
import static com.raldetra.unitraflow.ui.Screens.row;
import static com.raldetra.unitraflow.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.Screens;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.ui.UnitDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private MainActivity main;

    /** The library tab as the bottom navigation opens it, once its first search has answered. */
    private void openLibrary(String summary) {
        main = Screens.main(R.id.tab_packs);
        expect(summary);
    }

    /**
     * The summary reads "All historical units (n)" when nothing is filtered, otherwise "Filters: "
     * with the picks joined by " • " and the count.
     */
    private void expect(String summary) {
        waitFor(summary, () -> summary.equals(((TextView) main.findViewById(R.id.textSummary)).getText().toString()));
    }

    /**
     * No idling here: the following expect waits for the search to answer.
     */
    private void type(String query) {
        ((EditText) main.findViewById(R.id.inputQuery)).setText(query);
    }

    /**
     * Reads the titleView text of each result row, in list order.
     */
    private String[] titles() {
        return column(main.findViewById(R.id.recyclerResults), R.id.titleView).toArray(new String[0]);
    }

    @Test
    public void libraryTabSearchesFiltersSortsAndOpensTheDetail() {
        openLibrary("All historical units (8)");
        type("pes");
        expect("All historical units (1)");
        assertEquals(Arrays.asList("Roman foot (pes)"), Arrays.asList(titles()));
        // A word of the English name (carried by the name key) finds the units.
        type("pound");
        expect("All historical units (2)");
        assertEquals(Arrays.asList("Roman pound (libra)", "Chinese pound (jin)"), Arrays.asList(titles()));
        // A query matching nothing gives a count of 0 and no rows, and an empty query brings back
        // all 8.
        type("qqq");
        expect("All historical units (0)");
        assertEquals(0, titles().length);
        type("");
        expect("All historical units (8)");

        pick(main.findViewById(R.id.dropdownCategory), "Mass");
        expect("Filters: Mass (3)");
        // Filters combine: Mass alone gives 3, and Mass with Rome leaves only the Roman pound.
        pick(main.findViewById(R.id.dropdownRegion), "Rome");
        expect("Filters: Mass • Rome (1)");
        assertEquals(Arrays.asList("Roman pound (libra)"), Arrays.asList(titles()));
        main.findViewById(R.id.btnClearFilters).performClick();
        expect("All historical units (8)");
        // Clearing the filters also resets the category dropdown's text to "All".
        assertEquals("All", ((TextView) main.findViewById(R.id.dropdownCategory)).getText().toString());
        // A unit passes a source type when one of its sources shows that type on the Sources screen.
        pick(main.findViewById(R.id.dropdownSourceType), "Book");
        expect("Filters: Book (2)");
        assertEquals(Arrays.asList("League", "Rast"), Arrays.asList(titles()));
        pick(main.findViewById(R.id.dropdownEra), "Han dynasty");
        // Book and Han dynasty together match no unit.
        expect("Filters: Book • Han dynasty (0)");
        main.findViewById(R.id.btnClearFilters).performClick();
        expect("All historical units (8)");
        pick(main.findViewById(R.id.dropdownSort), "Oldest first");
        expect("Filters: Oldest first (8)");
        // The summary changes at the pick, before the search answers: the order is waited for.
        waitFor("the oldest first", () -> "Cubit".equals(titles()[0]));

        row(main.findViewById(R.id.recyclerResults), 0).performClick();
        assertEquals("hist_cubit", opened(main, UnitDetailActivity.class).getStringExtra("concept_id"));
    }

    @Test
    public void withoutTheDatabaseModesTheRepositoryAnswers() {
        openLibrary("All historical units (8)");
        // With the database library off, "foot" still finds two units, but Mass matches none,
        // unlike the 3 it matched before.
        DbPrefs.setUseDbLibrary(main, false);
        type("foot");
        expect("All historical units (2)");
        assertEquals(Arrays.asList("Roman foot (pes)", "Chinese foot (chi)"), Arrays.asList(titles()));
        pick(main.findViewById(R.id.dropdownCategory), "Mass");
        expect("Filters: Mass (0)");
    }

    @Test
    public void convertibleOnlySwitchIsKeptInPrefs() {
        openLibrary("All historical units (8)");
        assertTrue(Arrays.asList(titles()).contains("Rast"));
        // The rast has no factor: the switch drops it.
        ((SwitchMaterial) main.findViewById(R.id.switchConvertibleOnly)).performClick();
        expect("All historical units (7)");
        assertFalse(Arrays.asList(titles()).contains("Rast"));
        assertTrue(PrefsProvider.getPreferences(RuntimeEnvironment.getApplication()).getBoolean("lib_only_convertible", false));
        // Reopening the tab reads the saved switch back: the count stays 7, the switch is checked
        // and the fragment's convertibleOnly is true.
        openLibrary("All historical units (7)");
        assertTrue(((SwitchMaterial) main.findViewById(R.id.switchConvertibleOnly)).isChecked());
        assertTrue(main.detailTab.convertibleOnly);
    }

    /** Lays the list out on a screen of 1000 pixels and scrolls it down as far as it goes. */
    private static void scrollToEnd(RecyclerView list) {
        // The list is given an exact size of 1080 by 1000 pixels so that the following scroll has
        // a laid-out list to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.scrollBy(0, 100_000);
        idle();
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageOf30() {
        openLibrary("All historical units (8)");
        HistoryFragment library = main.detailTab;
        // The results are replaced with 75 made-up concepts, and loadedCount and the adapter's
        // items are reset so that loadNextPage starts again from the first page.
        library.results.clear();
        for (int i = 0; i < 75; i++) {
            HistoricalConcept c = new HistoricalConcept();
            c.id = "c" + i;
            c.nameKey = "c" + i;
            c.category = Category.LENGTH;
            library.results.add(c);
        }
        library.loadedCount = 0;
        library.adapter.items.clear();
        library.loadNextPage();
        RecyclerView list = main.findViewById(R.id.recyclerResults);
        assertEquals(30, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // One scroll to the end adds the second page, 30 + 30 = 60.
        assertEquals(60, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        // The third page holds only the remaining 75 − 60 = 15 concepts.
        assertEquals(75, list.getAdapter().getItemCount());
    }
}
