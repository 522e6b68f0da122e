/*
 * This handler becomes the default uncaught-exception handler through AppLog.install. It writes
 * the stack trace as one FATAL line to the log file and to recentEvents, then passes the exception
 * to the handler that was the default before.
 */
package debugtools;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public final Context context;

    public CrashHandler(Context context)
    {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        Context appContext = this.context;
        try
        {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            // Newlines become " | " before formatLine so the frames stay visibly separated on one
            // line. formatLine alone would turn them into plain spaces.
            String stackTrace = stringWriter.toString().replace("\n", " | ");
            String line = AppLog.formatLine("FATAL", stackTrace);
            AppLog.writeLog(appContext.getApplicationContext(), line);
            AppLog.addRecentEvent(line);
        }
        catch (Exception ignored)
        {
        }
        // Forwarding happens after logging and outside the try, so the previous handler still runs
        // even if logging failed.
        Thread.UncaughtExceptionHandler previous = AppLog.previousHandler;
        if (previous != null)
        {
            previous.uncaughtException(thread, throwable);
        }
    }
}
