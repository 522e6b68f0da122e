/*
 * Records diagnostics: it appends timestamped one-line entries to a log file in the app's private
 * files directory, and keeps small in-memory deques of recent events, navigation entries and
 * conversions. log and logNavigation format a line with formatLine, append it to the file through
 * writeLog and push it into recentEvents. The crash handler that install sets up does the same for
 * uncaught exceptions. buildReport joins environmentInfo, stateSnapshot and readLogTail, each in
 * its own try block, so a failing section is left out while the rest still appear. Each deque is
 * read and written only while synchronized on that deque, and stateSnapshot reads the volatile
 * last* strings.
 */
package debugtools;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import packs.PackIndex;
import app.units.UnitRegistry;

public abstract class AppLog
{
    // Static fields
    public static Thread.UncaughtExceptionHandler previousHandler;

    /**
     * The constructor argument is only an initial capacity, not a limit. The cap of 10 comes from
     * addRecentEvent dropping the oldest line before each add.
     */
    public static final ArrayDeque recentEvents = new ArrayDeque(10);
    /**
     * Kept at 12 entries by logNavigation, which drops the oldest entry before adding once the
     * deque is full.
     */
    public static final ArrayDeque navTrail = new ArrayDeque(12);
    /**
     * An empty string means "not set". stateSnapshot calls isEmpty on these fields directly, so a
     * null here would throw, and buildReport would then drop the whole snapshot section. The
     * fields are volatile so a write on one thread is seen by the thread building the report.
     */
    public static volatile String lastSearchText = "";
    public static volatile String lastSearchScope = "";
    public static volatile String lastCategory = "";
    public static volatile String lastFrom = "";
    public static volatile String lastTo = "";
    public static volatile String lastUnitLabel = "";
    /**
     * Holds ConversionEntry items that stateSnapshot prints under a "last 5" heading. The 5 is
     * only an initial capacity, and nothing in this class trims the deque.
     */
    public static final ArrayDeque recentConversions = new ArrayDeque(5);
    /**
     * Guards install against a second run. A repeat call would otherwise store CrashHandler itself
     * as previousHandler, so a crash would be forwarded back into CrashHandler endlessly.
     */
    public static volatile boolean installed = false;

    // Static methods
    public static void writeLog(Context context, String line) throws IOException
    {
        // The file name must match the one used by readLogTail and by the error-log clear action.
        // The file is opened in append mode so earlier lines survive. try-with-resources closes it
        // even when the write fails, and the IOException is passed to the caller.
        File file = new File(context.getFilesDir(), "uf_error_log.txt");
        try (Writer fileWriter = new FileWriter(file, true)) {
            fileWriter.append(line).append("\n");
            fileWriter.flush();
        }
    }

    /**
     * maxLines of zero or less falls back to 120. For example, ErrorLogClickListener passes 200,
     * which reports the last 200 file lines, while 0 reports 120. The result has up to four parts
     * in order: header, environment, snapshot and log tail.
     */
    public static String buildReport(Context context, int maxLines)
    {
        // Every section reads through the application context rather than the caller's context,
        // which may be an activity.
        Context appContext = context.getApplicationContext();
        StringBuilder sb = new StringBuilder();

        try
        {
            // A new SimpleDateFormat is created on each call because instances are not
            // thread-safe. Locale.US keeps the digits and format stable whatever the device locale
            // is.
            String nowStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            sb.append("=== UnitraFlow Debug Report ===\n")
              .append("Generated: ").append(nowStr)
              .append("\n\n");
        }
        catch (Exception ignored) {}

        try
        {
            String envInfo = environmentInfo(appContext);
            // A section is appended only when it has non-blank text, so an empty section leaves no
            // stray header or gap.
            if (envInfo != null && !envInfo.trim().isEmpty())
            {
                sb.append(envInfo.trim()).append("\n\n");
            }
        }
        catch (Exception ignored) {}

        try
        {
            String stateSnap = stateSnapshot(appContext);
            if (stateSnap != null && !stateSnap.trim().isEmpty())
            {
                sb.append("--- Last State Snapshot ---\n")
                  .append(stateSnap.trim())
                  .append("\n\n");
            }
        }
        catch (Exception ignored) {}

        int limit = (maxLines > 0) ? maxLines : 120;

        try
        {
            String tail = readLogTail(appContext, limit);
            // The header is written even for an empty or missing file, followed by "(empty)". That
            // marker needs no newline because it is the last text and the result is trimmed.
            sb.append("--- Persistent Log (last ").append(limit).append(" lines) ---\n");
            if (tail != null && !tail.trim().isEmpty())
            {
                sb.append(tail.trim()).append("\n");
            }
            else
            {
                sb.append("(empty)");
            }
        }
        catch (Exception ignored) {}

        // The trim removes the trailing blank lines left by the "\n\n" separators.
        return sb.toString().trim();
    }

    /**
     * Puts the entry only into recentEvents, not into the file, always under the fixed tag shown.
     * For example, message "x" with a throwable whose message is null gives "x  |  null". A null
     * throwable throws at getMessage, and the catch then drops the entry.
     */
    public static void logError(String message, Throwable throwable)
    {
        try
        {
            String safeMsg = (message != null) ? message : "";
            String combined = safeMsg + "  |  " + String.valueOf(throwable.getMessage());
            String line = formatLine("PackImportWorker", combined);
            addRecentEvent(line);
        }
        catch (Exception ignored) {}
    }

    /**
     * Produces "yyyy-MM-dd HH:mm:ss [TAG] message". CR and LF are replaced by spaces so each entry
     * stays one line, which readLogTail depends on when it counts lines. For example, tag "NAV"
     * with message "Home\n" ends in "[NAV] Home".
     */
    public static String formatLine(String tag, String message)
    {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String cleaned = ((message != null) ? message : "").replace("\r", " ").replace("\n", " ").trim();
        return now + " [" + tag + "] " + cleaned;
    }

    /**
     * Returns an empty string when nothing has been recorded, and buildReport then omits the
     * snapshot section.
     */
    public static String stateSnapshot(Context context)
    {
        StringBuilder sb = new StringBuilder();

        // An empty scope prints as "?". For example, text "kg" with no scope gives "Last search
        // (?): kg".
        if (!lastSearchText.isEmpty())
        {
            sb.append("Last search (")
              .append(lastSearchScope.isEmpty() ? "?" : lastSearchScope)
              .append("): ")
              .append(lastSearchText)
              .append("\n");
        }

        // This line is printed if any one of the three fields is set. For example, with category
        // and to empty and from "x", resolveLabel returns "x" for from and "?" for to, giving
        // "Last conversion: ?  x -> ?".
        if (!lastCategory.isEmpty() || !lastFrom.isEmpty() || !lastTo.isEmpty())
        {
            String fromLbl = resolveLabel(context, lastCategory, lastFrom);
            String toLbl = resolveLabel(context, lastCategory, lastTo);
            sb.append("Last conversion: ")
              .append(lastCategory.isEmpty() ? "?" : lastCategory)
              .append("  ")
              .append((lastUnitLabel.isEmpty()) ? "" : (lastUnitLabel + " "))
              .append(fromLbl).append(" -> ").append(toLbl)
              .append("\n");
        }

        // The lock is held for the whole loop because ArrayDeque's iterator throws if another
        // thread changes the deque during iteration.
        synchronized (recentConversions)
        {
            if (!recentConversions.isEmpty())
            {
                sb.append("Recent conversions (last ").append(5).append("):\n");
                // The cast is unchecked because the deque is declared raw. A non-ConversionEntry
                // element throws ClassCastException here, and buildReport's catch then drops the
                // snapshot section.
                for (ConversionEntry entry : (ArrayDeque<ConversionEntry>) recentConversions)
                {
                    String fromLbl = resolveLabel(context, entry.category, entry.fromValue);
                    String toLbl = resolveLabel(context, entry.category, entry.toValue);
                    sb.append("- ")
                      .append(entry.category != null && !entry.category.isEmpty() ? entry.category : "?")
                      .append("  ")
                      .append((entry.unitLabel != null && !entry.unitLabel.isEmpty()) ? (entry.unitLabel + " ") : "")
                      .append(fromLbl).append(" -> ").append(toLbl)
                      .append("\n");
                }
            }
        }

        return sb.toString().trim();
    }

    public static String environmentInfo(Context context)
    {
        Context appContext = context.getApplicationContext();
        StringBuilder sb = new StringBuilder();

        try
        {
            // getPackageInfo throws NameNotFoundException when the package cannot be found. The
            // catch below then writes only the package name, without a version.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            String versionName = (packageInfo.versionName != null) ? packageInfo.versionName : "";
            long versionCode;
            // getLongVersionCode exists only from API 28 on. Older releases read the int
            // versionCode field and widen it to long.
            if (Build.VERSION.SDK_INT >= 28)
            {
                versionCode = packageInfo.getLongVersionCode();
            }
            else
            {
                versionCode = (long)packageInfo.versionCode;
            }
            sb.append("App: ").append(appContext.getPackageName())
              .append("  v").append(versionName)
              .append(" (").append(versionCode).append(")")
              .append("\n");
        }
        catch (Exception ignored)
        {
            sb.append("App: ").append(appContext.getPackageName()).append("\n");
        }

        sb.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n")
          .append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
          .append("Locale: ").append(Locale.getDefault().toString()).append("\n");

        try
        {
            // Installed pack names are joined with ", ". Both an empty list and a failed lookup
            // print "-".
            ArrayList<String> packs = PackIndex.installedPacks(appContext);
            sb.append("Packs: ");
            if (packs.isEmpty())
            {
                sb.append("-");
            }
            else
            {
                sb.append(TextUtils.join(", ", packs));
            }
            sb.append("\n");
        }
        catch (Exception ignored)
        {
            sb.append("Packs: -\n");
        }

        sb.append("\nNavigation trail:\n");
        // Entries print oldest first because new ones are added at the end. The lock keeps the
        // iteration from racing with logNavigation.
        synchronized (navTrail)
        {
            if (navTrail.isEmpty())
            {
                sb.append("(none)\n");
            }
            else
            {
                for (String entry : (ArrayDeque<String>) navTrail)
                {
                    sb.append(entry).append("\n");
                }
            }
        }

        // The "10" in the heading matches the cap that addRecentEvent keeps on recentEvents.
        sb.append("\nLast 10 events:\n");
        synchronized (recentEvents)
        {
            if (recentEvents.isEmpty())
            {
                sb.append("(none)\n");
            }
            else
            {
                for (String entry : (ArrayDeque<String>) recentEvents)
                {
                    sb.append(entry).append("\n");
                }
            }
        }

        return sb.toString().trim();
    }

    /**
     * Should run once, early. The current default handler is saved before CrashHandler replaces
     * it, so a crash right after the swap can still be forwarded. The initialization line is then
     * written to both the file and recentEvents.
     */
    public static void install(ContextWrapper contextWrapper)
    {
        if (installed)
        {
            return;
        }
        installed = true;
        // The application context is passed to CrashHandler so the handler does not hold an
        // activity that may be destroyed.
        Context appContext = contextWrapper.getApplicationContext();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext));
        log(appContext, "APP", "AppLog initialized");
    }

    /**
     * The file write comes before addRecentEvent in the same try. If writing throws, the line is
     * lost from both places and the caller sees no error.
     */
    public static void log(Context context, String tag, String message)
    {
        try
        {
            String line = formatLine(tag, message);
            writeLog(context.getApplicationContext(), line);
            addRecentEvent(line);
        }
        catch (Exception ignored) {}
    }

    /**
     * Blank or null screen names are ignored. A valid name goes into navTrail, the log file and
     * recentEvents, so one navigation shows up in two places in a report.
     */
    public static void logNavigation(Context context, String screenName)
    {
        String cleaned = (screenName != null) ? screenName : "";
        cleaned = cleaned.trim();
        if (cleaned.isEmpty())
        {
            return;
        }
        try
        {
            String line = formatLine("NAV", cleaned);
            synchronized (navTrail)
            {
                // Comparing with == 12 is enough because this method is the only one shown that
                // adds to navTrail, and each call adds at most one entry.
                if (navTrail.size() == 12)
                {
                    navTrail.removeFirst();
                }
                navTrail.addLast(line);
            }
            // If the write throws at this point, navTrail already holds the entry but recentEvents
            // does not.
            writeLog(context.getApplicationContext(), line);
            addRecentEvent(line);
        }
        catch (Exception ignored) {}
    }

    public static String readLogTail(Context context, int maxLines)
    {
        Context appContext = context.getApplicationContext();
        File file = new File(appContext.getFilesDir(), "uf_error_log.txt");
        if (!file.exists())
        {
            return "";
        }

        ArrayDeque<String> buffer = new ArrayDeque(maxLines);
        // A read error keeps the lines gathered before it, so a partial tail is still returned.
        try
        {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file)))
            {
                String line;
                while ((line = bufferedReader.readLine()) != null)
                {
                    if (buffer.size() == maxLines)
                    {
                        buffer.removeFirst();
                    }
                    buffer.addLast(line);
                }
            }
        }
        catch (Exception ignored) {}

        StringBuilder sb = new StringBuilder();
        for (String line : buffer)
        {
            sb.append(line).append("\n");
        }
        return sb.toString().trim();
    }

    /**
     * Used by log, logNavigation, logError and CrashHandler. The == 10 check holds the cap because
     * each of them adds through this method, one line at a time.
     */
    public static void addRecentEvent(String line)
    {
        synchronized (recentEvents)
        {
            if (recentEvents.size() == 10)
            {
                recentEvents.removeFirst();
            }
            recentEvents.addLast(line);
        }
    }

    /**
     * Turns a unit id into its display label by searching the units of the named Category. With a
     * null context it returns the id, or "?" when the id is empty. A blank id gives "?". An
     * unknown category, a lookup failure or no matching id returns the raw id. For example,
     * category "" with id "abc" gives "abc".
     */
    public static String resolveLabel(Context context, String categoryRaw, String unitId)
    {
        if (context == null)
        {
            return (unitId == null || unitId.isEmpty()) ? "?" : unitId;
        }
        if (unitId == null || unitId.trim().isEmpty())
        {
            return "?";
        }
        try
        {
            Category category = null;
            if (categoryRaw != null && !categoryRaw.trim().isEmpty())
            {
                try
                {
                    // valueOf needs the exact constant name after trimming and is case-sensitive.
                    // Any other value throws, which leaves category null so the raw id is
                    // returned.
                    category = Category.valueOf(categoryRaw.trim());
                }
                catch (Exception ignored) {}
            }

            if (category != null)
            {
                for (UnitDef unitDef : (List<UnitDef>) UnitRegistry.defaultUnits(category))
                {
                    if (unitId.equals(unitDef.id))
                    {
                        return unitDef.label(context);
                    }
                }
            }
        }
        catch (Exception ignored) {}
        return unitId;
    }
}
