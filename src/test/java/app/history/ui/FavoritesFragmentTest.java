/*
 * Tests the favourites tab: its favourites list is searched, re-sorted, unfavourited and opens the
 * converter, and its recent list opens the converter and is cleared. Rows are compared by joining
 * their title texts.
 */
package app.history.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    /**
     * Joins each row's rowTitle text with ", ", for example "Foot (ft), Kilogram (kg), Metre (m)".
     */
    private static String titles(LinearLayout list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(i > 0 ? ", " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.rowTitle)).getText());
        }
        return out.toString();
    }

    @Test
    public void favouritesAreSearchedSortedUnfavouritedAndOpenTheConverter() {
        Context ctx = RuntimeEnvironment.getApplication();
        for (String id : new String[] {"m", "kg", "ft"}) d2_2.w(ctx, id);
        MainActivity main = Screens.main(R.id.tab_favorites);
        LinearLayout list = main.findViewById(R.id.favoritesList);
        // With the three ids passed to d2_2.w, the first order shown is alphabetical by title.
        assertEquals("Foot (ft), Kilogram (kg), Metre (m)", titles(list));

        Screens.click(main.findViewById(R.id.btnSortOldest));
        // Sorting by oldest gives Foot, Metre, Kilogram and stores 1 as "fav_sort" in the "uf_ui"
        // preferences.
        assertEquals("Foot (ft), Metre (m), Kilogram (kg)", titles(list));
        assertEquals(1, ctx.getSharedPreferences("uf_ui", 0).getInt("fav_sort", 0));

        ((EditText) main.findViewById(R.id.searchInput)).setText("Metre");
        Screens.idle();
        // Searching "Metre" leaves one row, and clicking it opens the converter with "m" as the
        // from unit.
        assertEquals("Metre (m)", titles(list));
        Screens.click(list.getChildAt(0));
        Intent intent = Screens.opened(main, ConverterActivity.class);
        assertEquals("m", intent.getStringExtra("extra_from_unit_id"));

        // The row's action button unfavourites the unit: the list empties, the no-results text
        // shows and d2_2.n returns false for "m".
        Screens.click(list.getChildAt(0).findViewById(R.id.actionButton));
        assertEquals(0, list.getChildCount());
        assertEquals(main.getString(R.string.history_no_results), ((TextView) main.findViewById(R.id.txtFavoritesEmpty)).getText().toString());
        assertEquals(false, d2_2.n(ctx, "m"));
    }

    @Test
    public void recentConversionsOpenTheConverterAndClear() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Converting 1 kg to lb is what fills the recent list that the favourites tab then shows.
        ConverterActivity converter = Screens.converter("extra_category", "MASS", "extra_from_unit_id", "kg", "extra_to_unit_id", "lb");
        ((EditText) converter.findViewById(R.id.inputValue)).setText("1");
        Screens.idle();

        MainActivity main = Screens.main(R.id.tab_favorites);
        LinearLayout recents = main.findViewById(R.id.recentsList);
        assertEquals("Kilogram (kg)  →  Pound (lb)", titles(recents));
        Screens.click(recents.getChildAt(0));
        Intent intent = Screens.opened(main, ConverterActivity.class);
        assertEquals("kg", intent.getStringExtra("extra_from_unit_id"));
        assertEquals("lb", intent.getStringExtra("extra_to_unit_id"));

        // Clearing empties the recent list, shows its empty text and hides the clear button
        // itself.
        Screens.click(main.findViewById(R.id.btnClear));
        assertEquals(0, recents.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtRecentEmpty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnClear).getVisibility());
    }
}
