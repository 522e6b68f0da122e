/*
 * Tests the sources screen of the Roman foot, reached from its detail screen (library query "pes")
 * through the button with id btnCreateQuiz. openSources sets the two fields and waits for the
 * background load, so each test calls it first. The first test checks the merged rows, including
 * the type chip, the URL column and the range note. It also checks copying a row to the clipboard,
 * opening its link and filtering by text. The second test checks that only the disputed row opens
 * the dispute screen, and what that screen lists per factor.
 */
package com.raldetra.unitraflow.ui;

import static com.raldetra.unitraflow.ui.Screens.column;
import static com.raldetra.unitraflow.ui.Screens.idle;
import static com.raldetra.unitraflow.ui.Screens.opened;
import static com.raldetra.unitraflow.ui.Screens.row;
import static com.raldetra.unitraflow.ui.Screens.start;
import static com.raldetra.unitraflow.ui.Screens.text;
import static com.raldetra.unitraflow.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetra.unitraflow.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourcesActivityTest {
    /**
     * The link is shared by the column, clipboard, intent and dispute-text expectations.
     */
    static final String ROMAN_UNITS = "https://en.wikipedia.org/wiki/Ancient_Roman_units_of_measurement";

    private SourcesActivity sources;
    private RecyclerView list;

    /** The sources of the Roman foot, opened from its detail screen. */
    private void openSources() {
        UnitDetailActivity detail = Screens.detail("pes");
        detail.findViewById(R.id.btnCreateQuiz).performClick();
        sources = start(SourcesActivity.class, opened(detail, SourcesActivity.class));
        list = sources.findViewById(R.id.sources_recycler);
        // waitFor idles the main looper and polls until the loader has posted both rows, failing
        // after 10 s.
        waitFor("the sources", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void sourcesAreMergedAndCanBeFilteredCopiedAndOpened() {
        openSources();
        // Screens.text takes a root view, so the window's decor view is passed.
        assertEquals("Roman foot (pes)", text(sources.getWindow().getDecorView(), R.id.conceptHeader));
        assertEquals(Arrays.asList("Milestones and surviving foot rules from the imperial period", "Roman units of measurement"),
                column(list, R.id.textSourceTitle));
        assertEquals(Arrays.asList("ARCHIVE", "ENCYCLOPEDIA"), column(list, R.id.chipSourceType));
        // The archive source has no link, so its column text is empty.
        assertEquals(Arrays.asList("", ROMAN_UNITS), column(list, R.id.textSource));
        // The source both variants cite spans both factors.
        assertEquals("Disputed  •  Range: 0.2957 – 0.296  •  ENCYCLOPEDIA", text(row(list, 1), R.id.textNote));

        // The info button copies "title | link | type" as the first clip item.
        row(list, 1).findViewById(R.id.btnSourceInfo).performClick();
        ClipboardManager clipboard = (ClipboardManager) sources.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Roman units of measurement | " + ROMAN_UNITS + " | ENCYCLOPEDIA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The open button starts an ACTION_VIEW intent whose data is the source link.
        row(list, 1).findViewById(R.id.btnOpenUrl).performClick();
        Intent link = shadowOf(sources).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(ROMAN_UNITS, link.getDataString());

        ((EditText) sources.findViewById(R.id.filter_input)).setText("milestones");
        // The filter update is posted, so the looper must idle before the rows are read.
        idle();
        // The lower-case query still keeps the title starting with "Milestones".
        assertEquals(Arrays.asList("Milestones and surviving foot rules from the imperial period"),
                column(list, R.id.textSourceTitle));
    }

    @Test
    public void aDisputedRowOpensTheVariantsGroupedByFactor() {
        openSources();
        // Row 0 has a single factor, so tapping it starts nothing.
        row(list, 0).performClick();
        assertNull(shadowOf(sources).getNextStartedActivity());
        // Only the disputed row 1 opens the dispute screen.
        row(list, 1).performClick();
        DisputeDetailsActivity dispute = start(DisputeDetailsActivity.class, opened(sources, DisputeDetailsActivity.class));
        // A one-element array lets the lambda keep the last text read, so a failure message can
        // show it.
        String[] shown = new String[1];
        // The text gains a bullet only once the factor groups have loaded.
        waitFor("the factor groups", () -> (shown[0] = text(dispute.getWindow().getDecorView(), R.id.tvDisputeDetails)).contains("•"));
        // Each factor lists the sources citing it. The encyclopedia source sits under both 0.2957
        // and 0.296, the same span as the row's "Range: 0.2957 – 0.296". startsWith allows text
        // after the groups.
        assertTrue(shown[0], shown[0].startsWith("Roman foot (pes)\n\nDistinct factors: 2\n\n"
                + "• factorToBase = 0.2957  ( Medium confidence )\n   - Roman units of measurement | " + ROMAN_UNITS + " | ENCYCLOPEDIA\n\n"
                + "• factorToBase = 0.296  ( High confidence )\n   - Milestones and surviving foot rules from the imperial period | ARCHIVE\n"
                + "   - Roman units of measurement | " + ROMAN_UNITS + " | ENCYCLOPEDIA\n"));
    }
}
