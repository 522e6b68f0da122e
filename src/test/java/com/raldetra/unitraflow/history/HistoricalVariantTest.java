/*
 * Unit tests for HistoricalVariant's display helpers. The period label writes signed years as BC
 * or AD and shows a single year when both ends are equal. The effective region and era keys come
 * from explicit keys when set, and otherwise from the free-text region.
 */
package com.raldetra.unitraflow.history;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoricalVariantTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void periodLabelShowsEraAndUnknownYears() {
        HistoricalVariant v = new HistoricalVariant();
        v.fromYear = -44;
        v.toYear = 200;
        assertEquals("BC 44 – AD 200", v.periodLabel(context));
        v.toYear = -44;
        assertEquals("BC 44", v.periodLabel(context));
        // The int extremes print as Unknown at either end.
        v.fromYear = Integer.MIN_VALUE;
        v.toYear = Integer.MAX_VALUE;
        assertEquals("Unknown – Unknown", v.periodLabel(context));
    }

    @Test
    public void effectiveKeysPreferExplicitKeys() {
        HistoricalVariant v = new HistoricalVariant();
        v.region = " New Spain! ";
        // The key is built from the free-text region: trimmed, lower-cased, words joined with an
        // underscore, the "!" dropped, and the uf_region_ prefix added.
        assertEquals("uf_region_new_spain", v.effectiveRegionKey());
        assertEquals("", v.effectiveEraKey());
        v.regionKey = "uf_region_china_han";
        assertEquals("uf_region_china_han", v.effectiveRegionKey());
        // With an explicit region key, the era comes from it: uf_region_china_han gives
        // uf_era_han. The free-text region alone gave an empty era.
        assertEquals("uf_era_han", v.effectiveEraKey());
        v.eraKey = " uf_era_tang ";
        // An explicit era key wins over the derived one and is trimmed first.
        assertEquals("uf_era_tang", v.effectiveEraKey());
    }
}
