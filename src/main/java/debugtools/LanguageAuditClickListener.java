/*
 * Handles the language audit screen's buttons by action code. 0 closes the screen, 1 copies the
 * report text view's content to the clipboard, and any other value shares that text through a send
 * chooser. Copy and share failures are caught and shown in a toast with the exception message, so
 * the screen stays open. Unlike the error-log listener, there is no haptic feedback and no
 * blank-text check, so an empty report is copied or shared as an empty string.
 */
package debugtools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.raldetra.unitraflow.debug.LanguageAuditActivity;

public final class LanguageAuditClickListener implements View.OnClickListener
{
    public final int action;
    public final LanguageAuditActivity activity;

    public LanguageAuditClickListener(LanguageAuditActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        LanguageAuditActivity auditActivity = this.activity;
        switch (action)
        {
            case 0:
            {
                int i = LanguageAuditActivity.DEFAULT_FLAG;
                auditActivity.finish();
                break;
            }
            case 1:
            {
                int i2 = LanguageAuditActivity.DEFAULT_FLAG;
                try
                {
                    ClipboardManager clipboard = (ClipboardManager) auditActivity.getSystemService("clipboard");
                    // getSystemService can return null. In that case nothing is copied and no
                    // toast appears.
                    if (clipboard != null)
                    {
                        String text = "";
                        if (auditActivity.reportText.getText() != null)
                        {
                            text = auditActivity.reportText.getText().toString();
                        }
                        ClipData clip = ClipData.newPlainText("language_audit", text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(auditActivity, auditActivity.getString(2131886504), 0).show();
                    }
                }
                catch (Exception e)
                {
                    // String.valueOf turns a null exception message into "null", so the format
                    // argument is never null.
                    Toast.makeText(auditActivity, auditActivity.getString(2131886505, String.valueOf(e.getMessage())), 0).show();
                }
                break;
            }
            default:
            {
                int i3 = LanguageAuditActivity.DEFAULT_FLAG;
                try
                {
                    // A null getText leaves the shared text as the empty string rather than
                    // throwing.
                    String text2 = "";
                    if (auditActivity.reportText.getText() != null)
                    {
                        text2 = auditActivity.reportText.getText().toString();
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", auditActivity.getString(2131886425));
                    intent.putExtra("android.intent.extra.TEXT", text2);
                    // Any exception from building or starting the chooser goes to the error toast
                    // below instead of ending the click.
                    auditActivity.startActivity(Intent.createChooser(intent, auditActivity.getString(2131886434)));
                }
                catch (Exception e2)
                {
                    Toast.makeText(auditActivity, auditActivity.getString(2131886523, String.valueOf(e2.getMessage())), 0).show();
                }
                break;
            }
        }
    }
}
