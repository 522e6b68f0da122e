/*
 * Checks HistoricalRepository's search filters and its region and era lists against the bundled
 * historical data. The search helper passes an empty query, a limit of 800, and zeros in the two
 * int positions; the academic query puts a source type id in the second of these. Results are
 * reduced to ids, so each assertion pins both membership and order.
 */
package com.raldetra.unitraflow.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.raldetra.unitraflow.history.HistoricalVariant.Confidence;
import com.raldetra.unitraflow.model.Category;

import app.history.ui.SourceFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoricalRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> search(Category category, String region, Confidence min) {
        List<String> ids = new ArrayList<>();
        for (HistoricalConcept c : HistoricalRepository.search(context, "", 800, category, region, 0, 0, min)) {
            ids.add(c.id);
        }
        return ids;
    }

    @Test
    public void searchFiltersByCategoryRegionAndMinimumConfidence() {
        // The jin has only a LOW variant, so the default minimum (MEDIUM) leaves it out.
        assertEquals(Arrays.asList("hist_grain", "rome_libra"), search(Category.MASS, null, Confidence.MEDIUM));
        // An empty region behaves like null. Lowering the minimum to LOW admits the jin after the
        // two MASS concepts already found.
        assertEquals(Arrays.asList("hist_grain", "rome_libra", "china_jin"), search(Category.MASS, "", Confidence.LOW));
        assertEquals(Arrays.asList("rome_pes", "rome_libra"), search(null, "uf_region_rome", Confidence.MEDIUM));
        // With HIGH as the minimum, rome_libra and china_jin drop out of the unfiltered list.
        assertEquals(Arrays.asList("hist_cubit", "hist_league", "hist_grain", "rome_pes", "china_chi"),
                search(null, null, Confidence.HIGH));
        // Only the jin cites a source of the academic type.
        List<HistoricalConcept> academic = HistoricalRepository.search(context, "", 800, null, null, 0,
                SourceFilter.ACADEMIC.typeId, null);
        assertEquals(1, academic.size());
        assertEquals("china_jin", academic.get(0).id);
    }

    @Test
    public void regionsAndErasAreSortedByTheirLabels() {
        assertEquals(Arrays.asList("uf_region_china", "uf_region_egypt", "uf_region_england", "uf_region_france",
                "uf_region_levant", "uf_region_rome", "uf_region_scandinavia"), HistoricalRepository.getRegions(context));
        // Han dynasty, Roman Empire, Roman Republic, Tang dynasty
        assertEquals(Arrays.asList("uf_era_han", "uf_era_roman_empire", "uf_era_roman_republic", "uf_era_tang"),
                HistoricalRepository.getEraKeys(context));
        // getTotalCount needs a context while getById does not. An unknown id gives null rather
        // than an exception.
        assertEquals(13, HistoricalRepository.getTotalCount(context));
        assertNull(HistoricalRepository.getById("no_such_concept"));
    }
}
