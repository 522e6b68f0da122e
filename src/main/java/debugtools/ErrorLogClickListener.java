/*
 * One listener class serves the error-log screen's buttons, and the action code chosen at
 * construction decides what a click does. 0 reloads the log view, 1 copies the shown text to the
 * clipboard, 2 shares an AppLog report through a send chooser, and any other value empties the log
 * file and reloads. Each branch gives haptic feedback before its work. The clear branch must use
 * the same file name that AppLog writes to, or it would truncate a different file.
 */
package debugtools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldetra.unitraflow.debug.ErrorLogActivity;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayDeque;

public final class ErrorLogClickListener implements View.OnClickListener
{
    /**
     * The code is fixed per instance. Values 0, 1 and 2 have their own branches, and any other
     * value runs the clear branch.
     */
    public final int action;
    public final ErrorLogActivity activity;

    public ErrorLogClickListener(ErrorLogActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        ErrorLogActivity errorLogActivity = this.activity;
        switch (action)
        {
            case 0:
            {
                int i = ErrorLogActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                errorLogActivity.showLog();
                break;
            }
            case 1:
            {
                int i2 = ErrorLogActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                String text = "";
                // getText can be null. Both null and whitespace-only text show a toast instead of
                // placing an empty clip.
                if (((TextView) errorLogActivity.binding.logText).getText() != null)
                {
                    text = ((TextView) errorLogActivity.binding.logText).getText().toString();
                }
                if (text.trim().isEmpty())
                {
                    Toast.makeText(errorLogActivity, errorLogActivity.getString(2131886728), 0).show();
                }
                else
                {
                    ClipboardManager clipboard = (ClipboardManager) errorLogActivity.getSystemService("clipboard");
                    ClipData clip = ClipData.newPlainText("error_log", text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(errorLogActivity, errorLogActivity.getString(2131886504), 0).show();
                }
                break;
            }
            case 2:
            {
                int i3 = ErrorLogActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                // Asks for 200 lines of the file tail instead of buildReport's default of 120. The
                // null and blank checks below send nothing when the report is empty.
                String report = AppLog.buildReport(errorLogActivity, 200);
                if (report == null)
                {
                    report = "";
                }
                if (report.trim().isEmpty())
                {
                    Toast.makeText(errorLogActivity, errorLogActivity.getString(2131886728), 0).show();
                }
                else
                {
                    // A text/plain ACTION_SEND is wrapped in a chooser so the user picks the app
                    // that receives the report.
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", errorLogActivity.getString(2131886830));
                    sendIntent.putExtra("android.intent.extra.TEXT", report);
                    errorLogActivity.startActivity(Intent.createChooser(sendIntent, errorLogActivity.getString(2131886829)));
                }
                break;
            }
            default:
            {
                int i4 = ErrorLogActivity.DEFAULT_FLAG;
                v.performHapticFeedback(3);
                ArrayDeque arrayDeque = AppLog.recentEvents;
                Context appContext = errorLogActivity.getApplicationContext();
                // Only the file is emptied. AppLog.recentEvents is not cleared, so later reports
                // still list events from before the clear.
                File file = new File(appContext.getFilesDir(), "uf_error_log.txt");
                try
                {
                    if (file.exists())
                    {
                        // Opening a FileWriter with append false truncates the file to zero
                        // length, and closing it at once leaves the file empty. The exists check
                        // avoids creating a file that was never written.
                        new FileWriter(file, false).close();
                    }
                }
                catch (Exception ignored) {}
                // Reloads the view after truncating so the screen matches the now-empty file.
                errorLogActivity.showLog();
                Toast.makeText(errorLogActivity, errorLogActivity.getString(2131886727), 0).show();
                break;
            }
        }
    }
}
