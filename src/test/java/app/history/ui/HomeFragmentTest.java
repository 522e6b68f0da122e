/*
 * Drives MainActivity's search tab under Robolectric through the Screens helpers. The tests type
 * queries and read the rebuilt result list, count the concept rows, category cards and help items,
 * and toggle a help item's description. They also follow the start button and the floating button
 * to other screens. Each test builds its own activity on the search tab, and results are read only
 * after Screens.idle, so assertions see the list built for the last query.
 */
package app.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.StatsActivity;
import com.raldetra.unitraflow.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Sets the query and returns the results container; the same LinearLayout is refilled on each
     * call, so callers reread its children after every search.
     */
    private static LinearLayout search(MainActivity main, String query) {
        ((EditText) main.findViewById(R.id.inputSearch)).setText(query);
        Screens.idle();
        return main.findViewById(R.id.searchResults);
    }

    @Test
    public void searchShowsAtMostTwentyUnitsWhoseStarAndRowWork() {
        MainActivity main = Screens.main(R.id.tab_search);
        // A one-letter query matches many units, so exactly 20 rows here shows that the list is
        // capped at twenty.
        assertEquals(20, search(main, "m").getChildCount());

        LinearLayout results = search(main, "ftm");
        assertEquals(1, results.getChildCount());
        View row = results.getChildAt(0);
        assertEquals("Fathom (ftm)", ((TextView) row.findViewById(R.id.unitName)).getText().toString());
        Screens.click(row.findViewById(R.id.favoriteButton));
        assertTrue(d2_2.n(main, "ftm"));
        // Tapping the row itself must open the converter with the unit's category and id as
        // extras, here LENGTH and ftm.
        Screens.click(row);
        Intent intent = Screens.opened(main, ConverterActivity.class);
        assertEquals("LENGTH", intent.getStringExtra("extra_category"));
        assertEquals("ftm", intent.getStringExtra("extra_from_unit_id"));

        // A query that matches nothing still yields one child: the empty-state view, identified by
        // its title text.
        results = search(main, "zzzz");
        assertEquals(1, results.getChildCount());
        assertEquals(main.getString(R.string.converter_search_empty_title),
                ((TextView) results.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void cardsShowAndHelpItemsExpandAndCollapse() {
        MainActivity main = Screens.main(R.id.tab_search);
        ViewGroup concepts = main.findViewById(R.id.conceptRows);
        assertEquals(3, concepts.getChildCount());
        // Each card group is reached as child 0 of a row: the first concept row holds 7 items and
        // the third holds 4.
        assertEquals(7, ((ViewGroup) ((ViewGroup) concepts.getChildAt(0)).getChildAt(0)).getChildCount());
        assertEquals(4, ((ViewGroup) ((ViewGroup) concepts.getChildAt(2)).getChildAt(0)).getChildCount());
        ViewGroup categories = main.findViewById(R.id.categoryCards);
        assertEquals(12, ((ViewGroup) ((ViewGroup) categories.getChildAt(0)).getChildAt(0)).getChildCount());

        ViewGroup help = main.findViewById(R.id.helpItemsList);
        assertEquals(4, help.getChildCount());
        View text = help.getChildAt(0).findViewById(R.id.tvTermDesc);
        assertEquals(View.GONE, text.getVisibility());
        // The same card root toggles the description, so a second tap returns it to GONE.
        Screens.click(help.getChildAt(0).findViewById(R.id.cardTermRoot));
        assertEquals(View.VISIBLE, text.getVisibility());
        Screens.click(help.getChildAt(0).findViewById(R.id.cardTermRoot));
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void startButtonSelectsTheCategoriesTabAndTheFabOpensStats() {
        MainActivity main = Screens.main(R.id.tab_search);
        Screens.click(main.findViewById(R.id.btnStartConverting));
        assertEquals(R.id.tab_home, ((BottomNavigationView) main.findViewById(R.id.bottomNav)).getSelectedItemId());
        assertTrue(main.homeTab.isVisible());

        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_search);
        Screens.idle();
        Screens.click(main.findViewById(R.id.fabOpenConverters));
        Screens.opened(main, StatsActivity.class);
    }
}
