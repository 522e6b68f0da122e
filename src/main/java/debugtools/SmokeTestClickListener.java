/*
 * Drives the smoke test screen's buttons by action code. 0 wipes the stored checkbox states and
 * re-applies them to the screen. 1 runs the activity's self checks, shows the summary and
 * failures, sets some checkboxes from live probes of installed packs and the database, and logs
 * the results through AppLog. 2 builds a text report of seven checkboxes, a fresh self-check run
 * and the AppLog report, and shares it through a chooser. Any other value only refreshes the
 * count.
 */
package debugtools;

import smoke.SmokeResult;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.entities.ConceptEntity;
import com.raldetra.unitraflow.debug.SmokeTestActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import packs.PackIndex;

public final class SmokeTestClickListener implements View.OnClickListener
{
    /**
     * Values 0, 1 and 2 have their own branches, and any other value falls to the count-only
     * branch.
     */
    public final int action;
    public final SmokeTestActivity activity;

    public SmokeTestClickListener(SmokeTestActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        SmokeTestActivity smokeActivity = this.activity;
        switch (action)
        {
            case 0:
            {
                int i = SmokeTestActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                // clear removes every key in "uf_smoke", including each SmokePrefListener entry,
                // before restoreSelections reads the state back into the screen.
                smokeActivity.getSharedPreferences("uf_smoke", 0).edit().clear().apply();
                smokeActivity.restoreSelections();
                Toast.makeText(smokeActivity, smokeActivity.getString(2131886522), 0).show();
                break;
            }
            case 1:
            {
                int i2 = SmokeTestActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                // The summary comes first. The failure list is appended after "\n- " only when
                // there is at least one failure, so a clean run shows the summary alone.
                SmokeResult result = smokeActivity.runSelfChecks();
                String statusText = result.summary(smokeActivity);
                ArrayList<String> fails = (ArrayList<String>) result.failures;
                if (!fails.isEmpty())
                {
                    statusText = statusText + "\n- " + SmokeTestActivity.joinLines(fails);
                }
                smokeActivity.binding.statusText.setText(statusText);
                // Each probe sits in its own try that catches Throwable. A failing probe leaves
                // its box unchanged, and the probes after it still run.
                try
                {
                    ArrayList installed = PackIndex.installedPacks(smokeActivity);
                    // The packs box is ticked when at least one pack is installed and unticked
                    // when none are.
                    SmokeTestActivity.applyChecked((MaterialCheckBox) smokeActivity.binding.packsCheck, !installed.isEmpty());
                }
                catch (Throwable ignored1) {}
                try
                {
                    List<ConceptEntity> concepts = UnitraDatabase.getInstance(smokeActivity.getApplicationContext()).conceptDao().listAll(1);
                    // The database box is ticked when the query returns at least one concept. A
                    // null result counts as empty and unticks it.
                    SmokeTestActivity.applyChecked((MaterialCheckBox) smokeActivity.binding.databaseCheck, concepts != null && !concepts.isEmpty());
                }
                catch (Throwable ignored2) {}
                try
                {
                    // The fifth box is ticked unconditionally once the self checks have returned
                    // without throwing.
                    SmokeTestActivity.applyChecked((MaterialCheckBox) smokeActivity.binding.fifthCheck, true);
                }
                catch (Throwable ignored3) {}
                // updateCount runs after the probes change the boxes, so the count includes their
                // results.
                smokeActivity.updateCount();
                // The summary goes under SMOKE_GATE and each failure on its own SMOKE_FAIL line,
                // so each reaches both the log file and recentEvents.
                AppLog.log(smokeActivity, "SMOKE_GATE", result.summary(smokeActivity));
                for (String fail : fails)
                {
                    AppLog.log(smokeActivity, "SMOKE_FAIL", fail);
                }
                Toast.makeText(smokeActivity, result.summary(smokeActivity), 0).show();
                break;
            }
            case 2:
            {
                int i3 = SmokeTestActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                StringBuilder sb = new StringBuilder();
                sb.append(smokeActivity.getString(2131886458)).append("\n");
                sb.append(smokeActivity.getString(2131886459)).append(": ")
                  .append(DateFormat.getDateTimeInstance().format(new Date())).append("\n\n");
                // Adds seven entries, each pairing one checkbox with its label string, in the
                // fixed order shown.
                sb.append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.firstCheck, smokeActivity.getString(2131886450))).append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.secondCheck, smokeActivity.getString(2131886455))).append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.databaseCheck, smokeActivity.getString(2131886451))).append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.fourthCheck, smokeActivity.getString(2131886449))).append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.fifthCheck, smokeActivity.getString(2131886454))).append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.sixthCheck, smokeActivity.getString(2131886452))).append(SmokeTestActivity.formatCheckLine((MaterialCheckBox) smokeActivity.binding.packsCheck, smokeActivity.getString(2131886453)));
                sb.append("\n").append(smokeActivity.getString(2131886461)).append("\n");
                try
                {
                    // The self checks run again here, so the report reflects the state at share
                    // time rather than the status text on screen. A throw skips only this section.
                    SmokeResult gate = smokeActivity.runSelfChecks();
                    sb.append(gate.summary(smokeActivity)).append("\n");
                    ArrayList<String> failsReport = (ArrayList<String>) gate.failures;
                    if (!failsReport.isEmpty())
                    {
                        sb.append("Fails:\n- ").append(SmokeTestActivity.joinLines(failsReport)).append("\n");
                    }
                }
                catch (Throwable ignored5) {}
                sb.append("====================\n\n").append(smokeActivity.getString(2131886460)).append("\n");
                try
                {
                    // The AppLog report uses 120 lines of file tail and comes last. If building it
                    // throws, the report is shared without it.
                    sb.append(AppLog.buildReport(smokeActivity, 120));
                }
                catch (Throwable ignored6) {}
                String out = sb.toString();
                // No emptiness check is needed because the header strings always give the text
                // some content.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", smokeActivity.getString(2131886831));
                intent.putExtra("android.intent.extra.TEXT", out);
                smokeActivity.startActivity(Intent.createChooser(intent, smokeActivity.getString(2131886829)));
                break;
            }
            default:
            {
                int i4 = SmokeTestActivity.DEFAULT_FLAG;
                // Recounts without haptic feedback or other changes.
                smokeActivity.updateCount();
                break;
            }
        }
    }
}
