package com.raldetra.unitraflow.db.importer;

import Q0.A_2;
import Q0.C_2;
import Q0.n_2;

import R0.q_2;
import R0.x_2;

import U3.b_2;

import Y0.r_2;

import Z0.e_2;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import q3.f_2;

/** Enqueue the full pack import into the offline database. */
public class PackImportManager {
    /**
     * Passed to q_2 on every enqueue; keep it stable so each run uses the same name.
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
        e_2 networkRequest = new e_2(null);
        A_2 networkType = A_2.NOT_REQUIRED;
        Set contentUriTriggers = f_2.u0(new LinkedHashSet<>());
        Q0.e_2 constraints = new Q0.e_2(networkRequest, networkType, false, false, false, false, -1L, -1L,
                contentUriTriggers);
        O1.e_2 builder = new O1.e_2(PackImportWorker.class);
        ((r_2) builder.w).j = constraints;
        ((LinkedHashSet) builder.x).add("PackImportWorker");
        C_2 req = builder.g();

        x_2 workManager = x_2.M(context);
        List requests = b_2.w(req);
        new q_2(workManager, UNIQUE_WORK_NAME, n_2.REPLACE, requests).A();
    }
}
