/*
 * Tests the converter screen by typing into the input and reading the result text back. They cover
 * favourites, swap, copy and clear, the system chip, historical units with or without a chosen
 * variant, and a parametric concept that warns instead of converting. Each test starts
 * ConverterActivity with intent extras through Screens.converter and idles after each input.
 */
package app.history.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.material.chip.Chip;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.SourcesActivity;
import com.raldetra.unitraflow.ui.Screens;

import app.recent.RecentEntry;
import app.store.RecentStore;
import debugtools.AppLog;
import debugtools.ConversionEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertFragmentTest {

    private static String text(ConverterActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after setting the text lets the input be handled before any assertion reads the
     * result.
     */
    private static void type(ConverterActivity a, String value) {
        ((EditText) a.findViewById(R.id.inputValue)).setText(value);
        Screens.idle();
    }

    @Test
    public void favouritesComeFirstAndEachConversionIsShownAndRecorded() {
        // Called with "yd" before the screen opens; the test then expects the from dropdown to
        // show Yard first, starred, with Inch as the target.
        d2_2.w(RuntimeEnvironment.getApplication(), "yd");
        ConverterActivity a = Screens.converter("extra_category", "LENGTH", "extra_system", "US");
        assertEquals("★ Yard (yd)", text(a, R.id.dropdownFrom));
        assertEquals("Inch (in)", text(a, R.id.dropdownTo));

        type(a, "2");
        // 2 yd × 36 in = 72 in. The first recent entry and the last AppLog entry both record this
        // same conversion.
        assertEquals("72", text(a, R.id.textResult));
        RecentEntry recent = RecentStore.load(a).get(0);
        assertEquals("LENGTH|yd|in", recent.category + "|" + recent.fromId + "|" + recent.toId);
        ConversionEntry logged = (ConversionEntry) AppLog.recentConversions.peekLast();
        // The four logged fields read "LENGTH", "2", "yd" and "in", in the order the assertion
        // joins them.
        assertEquals("LENGTH 2 yd in", logged.category + " " + logged.unitLabel + " " + logged.fromValue + " " + logged.toValue);

        // The toolbar's home item finishes the activity.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void temperatureConvertsAndBadOrEmptyInputShowsThePlaceholders() {
        ConverterActivity a = Screens.converter("extra_category", "TEMPERATURE", "extra_from_unit_id", "f", "extra_to_unit_id", "c");
        assertEquals(a.getString(R.string.result_placeholder), text(a, R.id.textResult));
        type(a, "212");
        // 212 °F gives (212 − 32) × 5 / 9 = 100 °C.
        assertEquals("100", text(a, R.id.textResult));
        type(a, "12a");
        assertEquals(a.getString(R.string.result_invalid_input), text(a, R.id.textResult));
        // A lone space counts as empty input and shows the placeholder, not the invalid-input text
        // that "12a" gets.
        type(a, " ");
        assertEquals(a.getString(R.string.result_placeholder), text(a, R.id.textResult));
    }

    @Test
    public void favouriteSwapCopyAndClearButtonsEachDoTheirOwnJob() {
        ConverterActivity a = Screens.converter("extra_category", "LENGTH", "extra_from_unit_id", "m", "extra_to_unit_id", "ft");
        type(a, "1");
        // 1 m is shown as 3.28084 ft.
        assertEquals("3.28084", text(a, R.id.textResult));

        // After the click, d2_2.n with "m" returns true and the added toast shows; starring the
        // target unit too marks both dropdowns.
        Screens.click(a.findViewById(R.id.btnFavFrom));
        assertTrue(d2_2.n(a, "m"));
        assertEquals(a.getString(R.string.fav_added), ShadowToast.getTextOfLatestToast());
        Screens.click(a.findViewById(R.id.btnFavTo));
        assertEquals("★ Metre (m)", text(a, R.id.dropdownFrom));
        assertEquals("★ Foot (ft)", text(a, R.id.dropdownTo));

        // Swapping puts Foot first and converts again: 1 ft = 0.3048 m.
        Screens.click(a.findViewById(R.id.btnSwapUnits));
        assertEquals("★ Foot (ft)", text(a, R.id.dropdownFrom));
        assertEquals("0.3048", text(a, R.id.textResult));

        // Copy puts the shown result on the clipboard and shows the copied toast.
        Screens.click(a.findViewById(R.id.btnCopy));
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals("0.3048", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        Screens.click(a.findViewById(R.id.btnClear));
        assertEquals("", text(a, R.id.inputValue));
        assertEquals(a.getString(R.string.result_placeholder), text(a, R.id.textResult));

        // The from unit is now Foot, which is already starred, so this click removes it and shows
        // the removed toast.
        Screens.click(a.findViewById(R.id.btnFavFrom));
        assertFalse(d2_2.n(a, "ft"));
        assertEquals(a.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemChipFollowsThePickedUnits() {
        ConverterActivity a = Screens.converter("extra_category", "LENGTH", "extra_from_unit_id", "m", "extra_to_unit_id", "km");
        assertEquals(a.getString(R.string.chip_metric), ((Chip) a.findViewById(R.id.chipSystem)).getText().toString());
        type(a, "1000");
        AutoCompleteTextView to = a.findViewById(R.id.dropdownTo);
        // Position 5 of the target list is expected to be Foot; 1000 m ÷ 0.3048 = 3,280.839895 ft,
        // shown with a grouping comma, and the chip turns mixed because the units now come from
        // two systems.
        to.getOnItemClickListener().onItemClick(null, to, 5, 5);
        Screens.idle();
        assertEquals("Foot (ft)", text(a, R.id.dropdownTo));
        assertEquals("3,280.839895", text(a, R.id.textResult));
        assertEquals(a.getString(R.string.chip_mixed), ((Chip) a.findViewById(R.id.chipSystem)).getText().toString());
    }

    @Test
    public void historicalUnitTakesTheChosenVariantAndItsNoteOpensSources() throws Exception {
        Screens.main(R.id.tab_home);
        ConverterActivity a = Screens.converter("extra_category", "LENGTH", "extra_system", "ALL",
                "extra_hist_concept_id", "hist_cubit", "extra_hist_variant_key", "royal_cubit|-2700|-300|uf_region_egypt");
        assertEquals("Cubit", text(a, R.id.dropdownFrom));
        type(a, "1");
        // With the chosen variant, 1 cubit converts to 0.524.
        assertEquals("0.524", text(a, R.id.textResult));

        View note = a.findViewById(R.id.layoutNote);
        // The note appears only after a background load, so the test polls for it instead of
        // asserting at once.
        Screens.waitFor("the note", () -> note.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.db_note_available), text(a, R.id.textNote));
        Screens.click(a.findViewById(R.id.btnNote));
        // The note button opens the Sources screen for the same concept id.
        assertEquals("hist_cubit", Screens.opened(a, SourcesActivity.class).getStringExtra("concept_id"));
    }

    @Test
    public void historicalUnitWithoutAChosenVariantTakesTheMedian() {
        ConverterActivity a = Screens.converter("extra_category", "LENGTH", "extra_hist_concept_id", "hist_cubit");
        type(a, "1");
        // Without a variant key the median is used: 1 gives 0.487, and 2 later gives 0.974.
        assertEquals("0.487", text(a, R.id.textResult));

        // The packs are imported later, and the view is created again, as from the back stack.
        Screens.main(R.id.tab_home);
        // Detaching and reattaching the fragment destroys and recreates its view, which checks
        // that conversion still works against the new view.
        Fragment fragment = a.getSupportFragmentManager().getFragments().get(0);
        a.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        type(a, "2");
        assertEquals("0.974", text(a, R.id.textResult));
    }

    @Test
    public void parametricConceptWarnsWithItsNoteInsteadOfAResult() {
        ConverterActivity a = Screens.converter("extra_category", "LENGTH", "extra_hist_concept_id", "hist_league");
        type(a, "1");
        // Typing into a parametric concept shows a toast of the warning and the concept's note
        // joined by a newline, and the result stays at the placeholder.
        assertEquals(a.getString(R.string.hist_parametric_warning) + "\n" + a.getString(R.string.uf_hist_league_parametric_note),
                ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.result_placeholder), text(a, R.id.textResult));
    }
}
