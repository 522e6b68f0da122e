/*
 * Checks that a log call appends a tagged line that readLogTail returns. Checks that the crash
 * handler writes a FATAL entry and then passes the same throwable to the handler stored in
 * AppLog.previousHandler.
 */
package debugtools;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logWritesALineToTheLogFileAndReadsItBack() {
        // The newline becomes a space, so the entry stays one line and a one-line tail returns it
        // whole.
        AppLog.log(context, "TEST", "first\nline");
        String tail = AppLog.readLogTail(context, 1);
        assertTrue(tail, tail.endsWith(" [TEST] first line"));
    }

    @Test
    public void crashHandlerLogsTheCrashAndHandsItOn() {
        // The static handler is swapped for a recorder and restored in finally, so other tests see
        // the real one.
        Thread.UncaughtExceptionHandler previous = AppLog.previousHandler;
        Throwable[] seen = new Throwable[1];
        AppLog.previousHandler = (t, e) -> seen[0] = e;
        try {
            RuntimeException crash = new IllegalStateException("boom");
            new CrashHandler(context).uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
            assertTrue(AppLog.readLogTail(context, 1).contains("[FATAL] java.lang.IllegalStateException: boom"));
        } finally {
            AppLog.previousHandler = previous;
        }
    }
}
