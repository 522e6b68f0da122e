/*
 * Shows a checklist of seven boxes and three buttons, and offers a set of automatic checks.
 * onCreate binds the layout view by view and throws on the first view that is missing. It then
 * restores each box from the private uf_smoke preferences, attaches a SmokePrefListener to each
 * box under its preference key, and wires the buttons to SmokeTestClickListener indices 0 to 2.
 * updateCount shows how many of the seven boxes are ticked. runSelfChecks gathers localized
 * problem messages into a SmokeResult and sets passed only when there are none; formatCheckLine
 * and joinLines are static text helpers.
 */
package com.raldetra.unitraflow.debug;

import smoke.SmokeResult;

import packs.PackIndex;

import views.ViewFinder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.M_2;

import com.raldetra.unitraflow.info.InfoLibrary;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.entities.ConceptEntity;

import debugtools.AppLog;
import debugtools.SmokePrefListener;
import debugtools.SmokeTestClickListener;

import androidx.appcompat.app.AppCompatActivity;

import layouts.SmokeTestBinding;

import java.util.ArrayList;
import java.util.List;

public class SmokeTestActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public SmokeTestBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.install(this);

        // The layout is inflated without a parent, so it joins the window only through
        // setContentView below.
        View root = getLayoutInflater().inflate(2131492905, null, false);
        // id always holds the id being looked up, so the exception after the block can name the
        // view that was missing.
        int id = 2131296379;

        // Binds every view of the layout; a missing one ends in the exception below.
        missingId:
        {
            MaterialButton checkAllButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (checkAllButton == null) {
                break missingId;
            }

            id = 2131296387;
            MaterialButton copyReportButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (copyReportButton == null) {
                break missingId;
            }

            id = 2131296399;
            MaterialButton runButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (runButton == null) {
                break missingId;
            }

            id = 2131296426;
            MaterialCheckBox convertCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (convertCheck == null) {
                break missingId;
            }

            id = 2131296427;
            MaterialCheckBox langCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (langCheck == null) {
                break missingId;
            }

            id = 2131296428;
            MaterialCheckBox libraryCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (libraryCheck == null) {
                break missingId;
            }

            id = 2131296429;
            MaterialCheckBox navCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (navCheck == null) {
                break missingId;
            }

            id = 2131296430;
            MaterialCheckBox packsCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (packsCheck == null) {
                break missingId;
            }

            id = 2131296431;
            MaterialCheckBox parametricCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (parametricCheck == null) {
                break missingId;
            }

            id = 2131296432;
            MaterialCheckBox themeCheck = (MaterialCheckBox) ViewFinder.findChildViewById(root, id);
            if (themeCheck == null) {
                break missingId;
            }

            id = R.id.e;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131296911;
            TextView statusText = (TextView) ViewFinder.findChildViewById(root, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131296936;
            TextView progressText = (TextView) ViewFinder.findChildViewById(root, id);
            if (progressText == null) {
                break missingId;
            }

            // The layout's root element must be a LinearLayout for this cast to succeed.
            LinearLayout layout = (LinearLayout) root;
            binding = new SmokeTestBinding(layout, checkAllButton, copyReportButton, runButton, convertCheck, langCheck,
                    libraryCheck, navCheck, packsCheck, parametricCheck, themeCheck, toolbar, statusText, progressText);
            setContentView(layout);
            AppLog.logNavigation(this, "SmokeTest");

            M_2.r(
                    this,
                    (MaterialToolbar) binding.toolbar,
                    getString(R.string.c4),
                    true
            );

            // Restoring comes before bindCheckListener, so setting the saved states does not reach
            // the SmokePrefListeners, which are attached only afterwards.
            restoreSelections();

            // Each key here must match the key restoreSelections reads for the same box, for
            // example langCheck with lang; a mismatch would restore one box from another's saved
            // state.
            bindCheckListener(((MaterialCheckBox) binding.langCheck), "lang");
            bindCheckListener(((MaterialCheckBox) binding.themeCheck), "theme");
            bindCheckListener(((MaterialCheckBox) binding.libraryCheck), "library");
            bindCheckListener(((MaterialCheckBox) binding.convertCheck), "convert");
            bindCheckListener(((MaterialCheckBox) binding.parametricCheck), "parametric");
            bindCheckListener(((MaterialCheckBox) binding.navCheck), "nav");
            bindCheckListener(((MaterialCheckBox) binding.packsCheck), "packs");

            // The buttons use indices 0, 1 and 2; index 3 is the shared click listener that
            // restoreSelections gives to the checkboxes.
            binding.runButton.setOnClickListener(
                    new SmokeTestClickListener(
                            this,
                            0
                    )
            );

            binding.checkAllButton.setOnClickListener(
                    new SmokeTestClickListener(
                            this,
                            1
                    )
            );

            binding.copyReportButton.setOnClickListener(
                    new SmokeTestClickListener(
                            this,
                            2
                    )
            );
            return;
        }
        // Reached only through a break; the message names the resource of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Sets a SmokePrefListener holding this activity and the key as the box's checked-change
     * listener, replacing any one set before.
     */
    public final void bindCheckListener(
            MaterialCheckBox checkBox,
            String key
    ) {
        checkBox.setOnCheckedChangeListener(
                new SmokePrefListener(
                        this,
                        key
                )
        );
    }

    /**
     * Reads each box's saved state from the private uf_smoke preferences, with unchecked as the
     * default when a key was never stored, and then refreshes the counter. It also gives all seven
     * boxes one shared click listener with index 3. That click listener is separate from the
     * checked-change listeners that onCreate attaches later.
     */
    public final void restoreSelections() {
        SharedPreferences prefs =
                this.getSharedPreferences(
                        "uf_smoke",
                        MODE_PRIVATE
                );

        // applyChecked ignores a null box, so a missing checkbox would just be left unrestored.
        applyChecked(
                (MaterialCheckBox) binding.langCheck,
                prefs.getBoolean(
                        "lang",
                        false
                )
        );

        applyChecked(
                (MaterialCheckBox) binding.themeCheck,
                prefs.getBoolean(
                        "theme",
                        false
                )
        );

        applyChecked(
                (MaterialCheckBox) binding.libraryCheck,
                prefs.getBoolean(
                        "library",
                        false
                )
        );

        applyChecked(
                (MaterialCheckBox) binding.convertCheck,
                prefs.getBoolean(
                        "convert",
                        false
                )
        );

        applyChecked(
                (MaterialCheckBox) binding.parametricCheck,
                prefs.getBoolean(
                        "parametric",
                        false
                )
        );

        applyChecked(
                (MaterialCheckBox) binding.navCheck,
                prefs.getBoolean(
                        "nav",
                        false
                )
        );

        applyChecked(
                (MaterialCheckBox) binding.packsCheck,
                prefs.getBoolean(
                        "packs",
                        false
                )
        );

        // Runs after all seven states are applied, so the counter reflects the saved selection;
        // three saved true values show a count of 3.
        updateCount();

        SmokeTestClickListener listener =
                new SmokeTestClickListener(
                        this,
                        3
                );

        ((MaterialCheckBox) binding.langCheck).setOnClickListener(listener);
        ((MaterialCheckBox) binding.themeCheck).setOnClickListener(listener);
        ((MaterialCheckBox) binding.libraryCheck).setOnClickListener(listener);
        ((MaterialCheckBox) binding.convertCheck).setOnClickListener(listener);
        ((MaterialCheckBox) binding.parametricCheck).setOnClickListener(listener);
        ((MaterialCheckBox) binding.navCheck).setOnClickListener(listener);
        ((MaterialCheckBox) binding.packsCheck).setOnClickListener(listener);
    }

    /**
     * Counts the ticked boxes and formats a string resource with that count and a fixed total of
     * 7. Adding or removing a box means changing both the checks here and the 7.
     */
    public final void updateCount() {
        int count = 0;

        if (((MaterialCheckBox) binding.langCheck).isChecked()) {
            count++;
        }

        if (((MaterialCheckBox) binding.themeCheck).isChecked()) {
            count++;
        }

        if (((MaterialCheckBox) binding.libraryCheck).isChecked()) {
            count++;
        }

        if (((MaterialCheckBox) binding.convertCheck).isChecked()) {
            count++;
        }

        if (((MaterialCheckBox) binding.parametricCheck).isChecked()) {
            count++;
        }

        if (((MaterialCheckBox) binding.navCheck).isChecked()) {
            count++;
        }

        if (((MaterialCheckBox) binding.packsCheck).isChecked()) {
            count++;
        }

        ((TextView) binding.progressText).setText(
                getString(
                        R.string.m_1,
                        count,
                        7
                )
        );
    }

    /**
     * Runs independent checks in sequence and collects one localized message per problem into the
     * result's list. Each check has its own try, so a check that throws adds its own message
     * instead of stopping the later checks. The result is marked passed only when no message was
     * added.
     */
    public final SmokeResult runSelfChecks() {
        SmokeResult out =
                new SmokeResult(8);

        ArrayList problems =
                (ArrayList) out.problems;

        // An empty set of enabled pack keys adds one message; an exception from PackIndex adds a
        // different one instead.
        try {
            if (PackIndex.getEnabledPackKeys(
                    this
            ).isEmpty()) {
                problems.add(
                        getString(
                                R.string.m1
                        )
                );
            }
        } catch (Throwable ignored) {
            problems.add(
                    getString(
                            R.string.m0
                    )
            );
        }

        // These keep their starting values if the database step throws, so the concept and FTS
        // checks below still add their messages.
        boolean dbVerifyOk = false;
        String dbVerifyDetail = "";
        int conceptCount = 0;
        int ftsCount = 0;

        try {
            UnitraDatabase db =
                    UnitraDatabase.getInstance(
                            getApplicationContext()
                    );

            // A null row list is counted as zero concepts.
            List<ConceptEntity> rows =
                    db.conceptDao()
                            .listAll(
                                    1
                            );

            conceptCount =
                    rows == null
                            ? 0
                            : rows.size();

            // The FTS count has its own try, so a failed query leaves ftsCount at 0 without
            // discarding the concept count already read.
            try {
                Cursor cursor =
                        db.getOpenHelper()
                                .getReadableDatabase()
                                .query("SELECT COUNT(*) FROM concepts_fts");

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        ftsCount =
                                cursor.getInt(0);
                    }

                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable ignored) {
            }

            // Success depends only on conceptCount. With 12 concepts and 0 FTS rows, the detail
            // reads OK, but the FTS check below still adds a problem.
            if (conceptCount > 0) {
                dbVerifyOk = true;

                dbVerifyDetail =
                        "OK (conceptCount="
                                + conceptCount
                                + ", ftsCount="
                                + ftsCount
                                + ")";
            } else {
                dbVerifyDetail =
                        "DB verify FAIL: conceptCount=0";
            }
        } catch (Throwable throwable) {
            dbVerifyDetail =
                    "DB verify exception: "
                            + throwable.getClass().getSimpleName()
                            + " "
                            + throwable.getMessage();
        }

        // With no concepts, both this message and the conceptCount message are added for the same
        // cause; an exception in the database step adds three messages, since both counts also
        // stay 0.
        if (!dbVerifyOk) {
            problems.add(
                    getString(
                            R.string.lz,
                            dbVerifyDetail
                    )
            );
        }

        if (conceptCount <= 0) {
            problems.add(
                    getString(
                            R.string.ly
                    )
            );
        }

        if (ftsCount <= 0) {
            problems.add(
                    getString(
                            R.string.m2
                    )
            );
        }

        // Checks whether any installed activity can handle a web view intent; no handler adds one
        // message, and an exception adds a different one.
        try {
            Intent web =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://example.com"
                            )
                    );

            if (web.resolveActivity(
                    getPackageManager()
            ) == null) {
                problems.add(
                        getString(
                                R.string.m7
                        )
                );
            }
        } catch (Throwable ignored) {
            problems.add(
                    getString(
                            R.string.m6
                    )
            );
        }

        // Only an exception from AppLog.log counts as a problem here; the logged entry itself is
        // not checked.
        try {
            AppLog.log(
                    this,
                    "SMOKE",
                    "release_gate_ping"
            );
        } catch (Throwable ignored) {
            problems.add(
                    getString(
                            R.string.m5
                    )
            );
        }

        // An empty InfoLibrary result and an exception from loading it add different messages.
        try {
            if (InfoLibrary.load(
                    this
            ).isEmpty()) {
                problems.add(
                        getString(
                                R.string.m3
                        )
                );
            }
        } catch (Throwable ignored) {
            problems.add(
                    getString(
                            R.string.m4
                    )
            );
        }

        // passed depends only on the list, so any added message, even from a swallowed exception,
        // fails the run.
        out.passed =
                problems.isEmpty();

        return out;
    }

    /**
     * Returns "[x] " or "[ ] " followed by the label and a newline, for example "[x] Theme" for a
     * ticked box; a null box counts as unticked.
     */
    public static String formatCheckLine(
            MaterialCheckBox checkbox,
            String label
    ) {
        boolean checked =
                checkbox != null
                        && checkbox.isChecked();

        String mark;

        if (checked) {
            mark = "[x]";
        } else {
            mark = "[ ]";
        }

        return mark
                + " "
                + label
                + "\n";
    }

    /**
     * Puts a newline and a dash between items, but no dash before the first one: [a, b, c] gives
     * a, then "- b" and "- c" on new lines. An empty list gives an empty string.
     */
    public static String joinLines(
            ArrayList<String> lines
    ) {
        StringBuilder builder =
                new StringBuilder();

        for (int i = 0;
             i < lines.size();
             i++) {

            if (i > 0) {
                builder.append("\n- ");
            }

            builder.append(
                    lines.get(i)
            );
        }

        return builder.toString();
    }

    /**
     * A null box is ignored. setChecked notifies whatever checked-change listener is attached at
     * that moment, which is why restoreSelections calls this before the listeners are bound.
     */
    public static void applyChecked(
            MaterialCheckBox checkBox,
            boolean value
    ) {
        if (checkBox != null) {
            checkBox.setChecked(value);
        }
    }
}
