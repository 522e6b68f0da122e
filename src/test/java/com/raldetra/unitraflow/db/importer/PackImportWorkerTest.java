/*
 * Runs the pack import through WorkManager inside the test process and checks both outcomes. A
 * successful import refills the tables and records counts in DbPrefs. A failed import clears the
 * valid-import flag and the four database mode flags. setUp swaps in a WorkManagerImpl whose
 * executors run tasks on the calling thread, so enqueueing and running finish before runImport
 * reads the WorkInfo. tearDown removes that delegate again.
 */
package com.raldetra.unitraflow.db.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.UnitraDatabaseTest;

import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackImportWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UnitraDatabase db;

    @Before
    public void setUp() throws Exception {
        db = UnitraDatabaseTest.freshDatabase(context);
        // What work-testing's synchronous setup does: every WorkManager task runs on the caller.
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        // Installed as the process-wide delegate, so later WorkManager.getInstance calls return
        // this configured instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    private WorkInfo runImport() throws Exception {
        PackImportManager.enqueueFullImport(context);
        // Draining the main looper lets anything posted there finish before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first entry stored under the unique work name. The outer get blocks until the
        // query's Future completes.
        return WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(PackImportManager.UNIQUE_WORK_NAME).get().get(0);
    }

    @Test
    public void importFillsTheTablesFromTheEnabledPacks() throws Exception {
        // Deleting the concepts must also leave the variant table empty, as the next assertion
        // requires.
        db.conceptDao().deleteAll();
        assertEquals(0, db.histVariantDao().countAll());

        WorkInfo info = runImport();

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(info.getTags().contains("PackImportWorker"));
        assertEquals(8, db.conceptDao().listAll(100).size());
        assertEquals(13, db.histVariantDao().countAll());
        assertTrue(DbPrefs.hasValidImport(context));
        // The counts string is compared as a whole, so any change to its wording or format fails
        // here.
        assertEquals("packs_ok=3, packs_fail=0, concepts=8, variants=26, sources=28",
                DbPrefs.getLastImportCounts(context));
    }

    @Test
    public void failingImportTurnsTheDatabaseModesOff() throws Exception {
        // A damaged database: the import's first statement finds no table.
        DBUtil.performBlocking(db, false, false, conn -> {
            SQLite.execSQL(conn, "DROP TABLE hist_sources");
            return null;
        });

        WorkInfo info = runImport();

        assertEquals(WorkInfo.State.FAILED, info.getState());
        // A failed run must record the failure and also clear the valid-import flag, so all four
        // database modes read as off.
        assertFalse(DbPrefs.getLastImportOk(context));
        assertFalse(DbPrefs.hasValidImport(context));
        assertFalse(DbPrefs.useDbSearch(context) || DbPrefs.useDbLibrary(context)
                || DbPrefs.useDbDetail(context) || DbPrefs.useDbConvert(context));
    }
}
