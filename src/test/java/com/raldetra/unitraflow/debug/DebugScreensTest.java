/*
 * Exercises the debug screens: the error log, the smoke-test checklist and the language audit. It
 * also holds helpers that other test classes import. open starts an activity with an explicit
 * intent. clipboard reads the first clip item, shared extracts the text the screen passed to the
 * share chooser, and clickUp finds and taps the toolbar's navigation button. The crash test runs
 * the app's own onCreate so that AppLog's handler is installed, then checks that crash and log
 * lines reach the persistent log shown on the error screen.
 */
package com.raldetra.unitraflow.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.UnitraFlowApp;
import com.raldetra.unitraflow.db.UnitraDatabaseTest;

import debugtools.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts a screen as the settings tab does. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the returned screen is laid out and its views can be clicked.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    public static String clipboard(Context context) {
        // getPrimaryClip returns null when nothing was copied, so this throws NullPointerException
        // in that case. String.valueOf turns the CharSequence into a String for comparison.
        return String.valueOf(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
    }

    /** The text the screen handed to the share chooser. */
    public static String shared(Activity activity) {
        // getNextStartedActivity also removes the intent from the shadow's queue, so each call
        // reads the next started intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. Both actions are asserted, so a
        // direct send without a chooser fails here.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps the toolbar's Up (navigation) button. */
    public static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The Up button is matched as the child ImageButton whose drawable is the same object
            // as the toolbar's navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        // Reached when no child ImageButton shows the navigation icon, for example when the
        // toolbar has none.
        throw new AssertionError("no Up button");
    }

    @Test
    public void crashAndLogEventsReachTheErrorLogScreenAsALinedReport() {
        // The default handler is saved here and restored in finally, because the app's start
        // wiring installs its own handler for the rest of the process.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        try {
            // The app's start wiring (AppLog installs once per process; earlier tests installed it).
            AppLog.installed = false;
            ((UnitraFlowApp) context).onCreate();
            // Replacing previousHandler after installation captures whatever throwable AppLog
            // passes on once it has logged it.
            AppLog.previousHandler = (t, e) -> handedOn[0] = e;
            RuntimeException crash = new IllegalStateException("boom");
            // The crash is delivered straight to the installed handler on this thread. The next
            // assertion proves the handler forwards the very same throwable object.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, handedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        ErrorLogActivity activity = open(ErrorLogActivity.class);
        String text = ((TextView) activity.findViewById(R.id.tvLog)).getText().toString();
        // The report starts with its header, then a blank line, then an 80-line log tail. The
        // ErrorLog NAV entry is expected last, after the crash entries.
        assertTrue(text, text.startsWith("=== UnitraFlow Debug Report ===\nGenerated: "));
        assertTrue(text, text.contains("\n\n--- Persistent Log (last 80 lines) ---\n"));
        // The remaining assertions look at the log section only, so text in the header cannot
        // satisfy them.
        String log = text.substring(text.indexOf("--- Persistent Log"));
        assertTrue(log, log.contains("[APP] AppLog initialized\n"));
        assertTrue(log, log.contains("[CRASH] IllegalStateException: boom\n"));
        assertTrue(log, log.contains("[FATAL] java.lang.IllegalStateException: boom"));
        assertTrue(log, log.endsWith("[NAV] ErrorLog"));
    }

    @Test
    public void errorLogRefreshesCopiesSharesAndClears() {
        ErrorLogActivity activity = open(ErrorLogActivity.class);
        TextView logText = activity.findViewById(R.id.tvLog);
        AppLog.log(activity, "TEST", "after open");
        // The shown text is taken when the screen opens. Entries logged later appear only after
        // the refresh click.
        assertFalse(logText.getText().toString().contains("[TEST] after open"));
        activity.findViewById(R.id.btnRefresh).performClick();
        assertTrue(logText.getText().toString().endsWith("[TEST] after open"));

        activity.findViewById(R.id.b).performClick();
        assertEquals(logText.getText().toString(), clipboard(activity));
        activity.findViewById(R.id.d).performClick();
        // The shared report uses a 200-line tail, larger than the 80 lines the screen shows.
        assertTrue(shared(activity).contains("--- Persistent Log (last 200 lines) ---\n"));

        activity.findViewById(R.id.btnClear).performClick();
        // After the clear, the log tail reads as empty. The screen then shows the (empty)
        // placeholder under the 80-line header, and a toast confirms the clear.
        assertEquals("", AppLog.readLogTail(activity, 10));
        assertTrue(logText.getText().toString().endsWith("--- Persistent Log (last 80 lines) ---\n(empty)"));
        assertEquals(activity.getString(R.string.log_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smokeTestKeepsItsChecklistRunsItsChecksAndShares() throws Exception {
        // Resets the database so the checks see the bundled data rather than whatever earlier
        // tests left behind.
        UnitraDatabaseTest.freshDatabase(context);
        // A browser, so that every self-check can pass.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        // Registered for a view intent on an https address, so a check that resolves such an
        // intent finds an activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")), browser);

        SmokeTestActivity activity = open(SmokeTestActivity.class);
        // Ticking one box raises progress from 0 to 1 of 7. Reopening the screen still shows the
        // box ticked, so the checklist state outlives the activity.
        activity.findViewById(R.id.cbLang).performClick();
        TextView progress = activity.findViewById(R.id.tvProgress);
        assertEquals(activity.getString(R.string.m_1, 1, 7), progress.getText().toString());
        activity = open(SmokeTestActivity.class);
        assertTrue(((CheckBox) activity.findViewById(R.id.cbLang)).isChecked());

        // Running all checks ticks three more boxes, taking progress from 1 to 4 of 7, and the
        // status shows the passed summary.
        activity.findViewById(R.id.btnCheckAll).performClick();
        assertEquals(activity.getString(R.string.smoke_summary_passed),
                ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.cbPacks)).isChecked()
                && ((CheckBox) activity.findViewById(R.id.cbLibrary)).isChecked()
                && ((CheckBox) activity.findViewById(R.id.cbParametric)).isChecked());
        assertEquals(activity.getString(R.string.m_1, 4, 7),
                ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString());

        // The shared report marks each item as [x] or [ ] with its label. It also holds the
        // summary line and the debug report header.
        activity.findViewById(R.id.btnCopyReport).performClick();
        String report = shared(activity);
        assertTrue(report, report.contains("[x] " + activity.getString(R.string.smoke_check_lang) + "\n"));
        assertTrue(report, report.contains("[ ] " + activity.getString(R.string.smoke_check_theme) + "\n"));
        assertTrue(report, report.contains(activity.getString(R.string.smoke_summary_passed) + "\n"));
        assertTrue(report, report.contains("=== UnitraFlow Debug Report ===\n"));

        // Reset clears the ticks, taking progress back to 0 of 7.
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(activity.getString(R.string.m_1, 0, 7),
                ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString());
    }

    @Test
    public void languageAuditReportsTheBundledStringsAndUnitKeys() {
        LanguageAuditActivity activity = open(LanguageAuditActivity.class);
        String report = ((TextView) activity.findViewById(R.id.f)).getText().toString();
        assertTrue(report, report.startsWith("A15 Quality Gate Report\n"));
        // The regex captures the number after "Base keys:" anywhere in the report, and (?s) lets
        // .* cross newlines. If the line is missing, the whole report comes back unchanged and
        // parseInt throws NumberFormatException.
        int base = Integer.parseInt(report.replaceAll("(?s).*Base keys: (\\d+)\n.*", "$1"));
        assertTrue(base > 0);
        // No translations ship: every base key is missing in each language.
        assertTrue(report, report.contains("== tr ==\nMissing UI keys: " + base + "\n"));
        // The count of resource-key fields found must not be zero.
        assertFalse(report, report.contains("Resource-key fields found (nameKey/summaryKey/noteKey): 0\n"));

        activity.findViewById(R.id.b).performClick();
        assertEquals(report, clipboard(activity));
        activity.findViewById(R.id.d).performClick();
        assertEquals(report, shared(activity));
        // Up must finish the audit screen.
        clickUp(activity.findViewById(R.id.e));
        assertTrue(activity.isFinishing());
    }
}
