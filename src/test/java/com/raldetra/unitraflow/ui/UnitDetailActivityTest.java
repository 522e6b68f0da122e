/*
 * Tests the detail screen of the Roman foot, reached through a library search for "pes". It checks
 * the header texts and the two period variants. It checks that the chosen variant travels in the
 * converter intent and is checked again on a later visit. It also checks the sources intent, and
 * how a variant with only a note gets a unit.
 */
package com.raldetra.unitraflow.ui;

import static com.raldetra.unitraflow.ui.Screens.column;
import static com.raldetra.unitraflow.ui.Screens.opened;
import static com.raldetra.unitraflow.ui.Screens.row;
import static com.raldetra.unitraflow.ui.Screens.start;
import static com.raldetra.unitraflow.ui.Screens.text;
import static com.raldetra.unitraflow.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.history.HistoricalVariant;

import app.history.ui.HistoryAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitDetailActivityTest {

    /**
     * Shared by both tests: waits until the variants load has posted its two rows.
     */
    private static RecyclerView variants(UnitDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.variants);
        waitFor("the variants", () -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void detailShowsTheConceptKeepsTheChosenVariantAndOpensConverterAndSources() {
        UnitDetailActivity detail = Screens.detail("pes");
        View root = detail.getWindow().getDecorView();
        assertEquals("Roman foot (pes)", text(root, R.id.title));
        assertEquals("The Roman foot, divided into sixteen digits or twelve inches.", text(root, R.id.summary));
        // The header period uses BCE/CE, while the variant rows use BC/AD.
        assertEquals("Length • BCE 509 – CE 476", text(root, R.id.meta));
        assertEquals("Open in converter", text(root, R.id.btnOpenConverter));
        assertEquals("Sources", text(root, R.id.btnCreateQuiz));
        RecyclerView list = variants(detail);
        assertEquals(Arrays.asList("BC 509 – BC 27", "BC 27 – AD 476"), column(list, R.id.periodView));
        // Sources are joined by ", ", each as "title | link | type" with the link left out when
        // absent, followed by the confidence.
        assertEquals("Sources: Milestones and surviving foot rules from the imperial period | ARCHIVE, Roman units of "
                        + "measurement | https://en.wikipedia.org/wiki/Ancient_Roman_units_of_measurement | ENCYCLOPEDIA"
                        + "  •  Confidence: high",
                text(row(list, 1), R.id.sourcesView));

        row(list, 1).performClick();
        // A tap marks the card checked.
        assertTrue(((MaterialCardView) row(list, 1)).isChecked());
        detail.findViewById(R.id.btnOpenConverter).performClick();
        Intent converter = opened(detail, ConverterActivity.class);
        assertEquals("rome_pes", converter.getStringExtra("extra_hist_concept_id"));
        // The key holds the years in signed form: "BC 27 – AD 476" becomes -27|476.
        assertEquals("pes_empire|-27|476|uf_region_rome", converter.getStringExtra("extra_hist_variant_key"));
        detail.findViewById(R.id.btnCreateQuiz).performClick();
        assertEquals("rome_pes", opened(detail, SourcesActivity.class).getStringExtra("concept_id"));

        // The next visit of the concept shows the chosen variant again.
        RecyclerView again = variants(start(UnitDetailActivity.class, detail.getIntent()));
        // Reopening with the same intent restores the choice, so row 1 is checked and row 0 is
        // not.
        assertFalse(((MaterialCardView) row(again, 0)).isChecked());
        assertTrue(((MaterialCardView) row(again, 1)).isChecked());
    }

    @Test
    public void anApproximateNoteWithoutAUnitGetsTheCategorysUnit() {
        RecyclerView list = variants(Screens.detail("pes"));
        HistoricalVariant approx = new HistoricalVariant();
        // A variant with a note but no unit or factor.
        approx.noteKey = "Approximately 3";
        ((HistoryAdapter) list.getAdapter()).setVariants(Arrays.asList(approx));
        // The Length category's unit "m" and a period are appended to the note.
        assertEquals("Approximately 3 m.", text(row(list, 0), R.id.valueView));
    }
}
