package com.raldetra.unitraflow.db.importer;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Enqueue the full pack import into the offline database. */
public class PackImportManager {
    /**
     * Passed to enqueueUniqueWork on every enqueue; keep it stable so each run uses the same name.
     */
    public static final String UNIQUE_WORK_NAME = "unitraflow_pack_import";

    /** Same as enqueueFullImport. */
    public static void enqueue(Context context) {
        enqueueFullImport(context);
    }

    public static void enqueueFullImport(Context context) {
        // Remember the trigger so the import UI is shown only once for it.
        try {
            // Runs before enqueuing and is wrapped, so a preference failure never blocks the
            // import.
            ImportUiPrefs.markTriggered(context);
        } catch (Throwable ignored) {
        }

        // Constraints: no network, charging, idle, battery or storage requirement.
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        Set contentUriTriggers = CollectionsKt.toSet(new LinkedHashSet<>());
        Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L,
                contentUriTriggers);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PackImportWorker.class);
        builder.setConstraints(constraints);
        builder.addTag("PackImportWorker");
        OneTimeWorkRequest req = builder.build();

        WorkManager workManager = WorkManager.getInstance(context);
        List requests = CollectionsKt.listOf(req);
        workManager.enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, requests);
    }
}
