/*
 * Robolectric tests that open the bundled database and check its contents through the DAOs. They
 * cover schema validation against the schema Room generated, full-text search, filtered listing,
 * and historical variants joined to their sources. Each test first calls freshDatabase, which
 * closes and clears the singleton, then deletes the database file, so the next getInstance call
 * starts from a new file. Other test classes call the same helper to get that clean start.
 */
package com.raldetra.unitraflow.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;

import com.raldetra.unitraflow.db.entities.ConceptEntity;
import com.raldetra.unitraflow.db.entities.HistSourceEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitraDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UnitraDatabase db;

    /** A fresh copy of the bundled database for each test. */
    public static UnitraDatabase freshDatabase(Context context) throws Exception {
        // The singleton field is private, so it is reached by reflection. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test using this helper fails.
        Field f = UnitraDatabase.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        UnitraDatabase old = (UnitraDatabase) f.get(null);
        // The old instance is closed before its file is deleted. The field is then nulled so
        // getInstance cannot hand back the closed object.
        if (old != null) old.close();
        f.set(null, null);
        context.deleteDatabase("unitraflow.db");
        return UnitraDatabase.getInstance(context);
    }

    @Before
    public void setUp() throws Exception {
        db = freshDatabase(context);
    }

    /**
     * Reduces entities to their ids, so the assertions check order as well as membership.
     */
    private static List<String> ids(List<ConceptEntity> list) {
        List<String> out = new ArrayList<>();
        for (ConceptEntity c : list) out.add(c.conceptId);
        return out;
    }

    @Test
    public void opensFromAssetAndPassesSchemaValidation() {
        assertEquals(8, db.conceptDao().listAll(100).size());
        // A new generated implementation supplies the schema Room expects, and its validation runs
        // against the opened database. On a mismatch, expectedFoundMsg becomes the failure
        // message.
        RoomOpenDelegate delegate = new UnitraDatabase_Impl().createOpenDelegate();
        RoomOpenDelegate.ValidationResult result =
                DBUtil.performBlocking(db, true, false, delegate::onValidateSchema);
        assertTrue(result.expectedFoundMsg, result.isValid);
    }

    @Test
    public void searchFtsFindsConceptByWordOfItsName() {
        assertEquals(Arrays.asList("hist_league"), ids(db.conceptDao().searchFts("league*", 10)));
    }

    @Test
    public void listFilteredByRegionEraAndYearOverlap() {
        // Empty strings and nulls both act as no filter here: the region query passes an empty
        // era, and the era query passes a null region.
        assertEquals(Arrays.asList("rome_pes", "rome_libra"),
                ids(db.conceptDao().listFiltered("uf_region_rome", "", null, null, 50)));
        assertEquals(Arrays.asList("china_chi", "china_jin"),
                ids(db.conceptDao().listFiltered(null, "uf_era_han", null, null, 50)));
        // 1700-1800 overlaps the league (1300-1900) and the grain (1266-1959) only.
        assertEquals(Arrays.asList("hist_grain", "hist_league"),
                ids(db.conceptDao().listFiltered(null, null, 1700, 1800, 50)));
    }

    @Test
    public void variantsComeInYearOrderWithTheirSources() {
        List<HistVariantEntity> variants = db.histVariantDao().listByConcept("hist_cubit");
        assertEquals(Arrays.asList(-2700, -1000),
                Arrays.asList(variants.get(0).fromYear, variants.get(1).fromYear));
        List<String> hvIds = Arrays.asList(variants.get(0).hvId, variants.get(1).hvId);
        List<HistSourceEntity> sources = db.histSourceDao().listByHvIds(hvIds);
        assertEquals(3, sources.size());
        for (HistSourceEntity s : sources) {
            assertTrue(hvIds.contains(s.hvId));
            // Sources whose text holds a link must carry a url on the expected site. All other
            // sources must store an empty string, and a null url fails the assertEquals.
            if (s.sourceText.contains("https://")) assertTrue(s.url, s.url.startsWith("https://en.wikipedia.org/"));
            else assertEquals("", s.url);
        }
    }
}
