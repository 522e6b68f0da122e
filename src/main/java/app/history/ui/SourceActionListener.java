/*
 * Handles the two buttons of one source line in VariantAdapter, chosen by mode. Mode 0 joins the
 * line's four text parts into one citation and copies it to the clipboard with a toast; any other
 * mode opens the line's third part as a URL in a viewing app and logs the result. Each does
 * nothing when the adapter's matching listener is null.
 */
package app.history.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.raldetra.unitraflow.ui.SourcesActivity;

public final class SourceActionListener implements View.OnClickListener {
    public final int mode;
    public final VariantAdapter host;
    public final holders.SourceLine source;

    public SourceActionListener(VariantAdapter host, holders.SourceLine source, int mode) {
        this.mode = mode;
        this.host = host;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        holders.SourceLine b = this.source;
        VariantAdapter host = this.host;
        switch (this.mode) {
            case 0:
                SourcesActivityHolder listener = host.onInfoClick;
                if (listener != null) {
                    // Non-empty parts are joined with " | ", e.g. author-year "A 1900", empty
                    // title, url "u" and empty note give "A 1900 | u". Only the url part may be
                    // null; the other three are read with isEmpty directly.
                    StringBuilder sb = new StringBuilder();
                    String authorYearPart = (String) b.first;
                    if (!authorYearPart.isEmpty())
                        sb.append(authorYearPart);
                    String titlePart = (String) b.second;
                    if (!titlePart.isEmpty()) {
                        sb.append(" | ").append(titlePart);
                    }
                    String urlPart = (String) b.third;
                    if (urlPart != null && !urlPart.isEmpty()) {
                        sb.append(" | ").append(urlPart);
                    }
                    String notePart = (String) b.fourth;
                    if (!notePart.isEmpty()) {
                        sb.append(" | ").append(notePart);
                    }
                    // Trimming drops the leading space left when the first part is empty, so " |
                    // T" becomes "| T".
                    String nonNullCitation = sb.toString().trim();
                    int i = SourcesActivity.DEFAULT_INDEX;
                    Context ctx = listener.activity;
                    ClipboardManager cb = (ClipboardManager) ctx.getSystemService("clipboard");
                    // Without a clipboard service neither the copy nor the toast happens.
                    if (cb != null) {
                        cb.setPrimaryClip(ClipData.newPlainText("source", nonNullCitation));
                        Toast.makeText(ctx, ctx.getString(2131886504), 0).show();
                    }
                }
                break;
            default:
                SourcesActivityHolder listener2 = host.onOpenClick;
                if (listener2 != null) {
                    String urlToOpen = (String) b.third;
                    int i2 = SourcesActivity.DEFAULT_INDEX;
                    Context ctx2 = listener2.activity;
                    ctx2.getClass();
                    // Any exception from parsing or starting, such as no app handling the view
                    // intent, becomes an error toast and a log line instead of a crash.
                    try {
                        ctx2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlToOpen)));
                        debugtools.AppLog.log(ctx2, "SOURCES", "Open URL: " + urlToOpen);
                    } catch (Exception ex) {
                        Toast.makeText(ctx2, ctx2.getString(2131886519), 0).show();
                        debugtools.AppLog.log(ctx2, "SOURCES", "Open URL failed: " + ex.getMessage());
                    }
                }
                break;
        }
    }
}
