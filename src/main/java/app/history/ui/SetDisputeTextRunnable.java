/*
 * Runnable that writes a given text into a TextView, followed by a blank line and the activity's
 * engine_info_prefix string. The constructor stores the text and the mode from its last two
 * arguments, and run sets the same combined text whatever the mode value.
 */
package app.history.ui;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.DisputeDetailsActivity;

public final class SetDisputeTextRunnable implements Runnable {
    public final int mode;
    public final DisputeDetailsActivity activity;
    public final android.widget.TextView textView;
    public final String text;

    public SetDisputeTextRunnable(DisputeDetailsActivity activity, android.widget.TextView textView, String str, int i) {
        this.mode = i;
        this.activity = activity;
        this.textView = textView;
        this.text = str;
    }

    @Override
    public void run() {
        // Both branches build the same string: a text X becomes X, two newlines, then the resource
        // text, so mode 0 and any other mode give the same result.
        switch (this.mode) {
            case 0: {
                android.widget.TextView tv = this.textView;
                String txt = this.text;
                DisputeDetailsActivity act = this.activity;
                tv.setText(txt + "\n\n" + act.getString(R.string.engine_info_prefix));
                break;
            }
            default: {
                android.widget.TextView tv2 = this.textView;
                String txt2 = this.text;
                DisputeDetailsActivity act2 = this.activity;
                tv2.setText(txt2 + "\n\n" + act2.getString(R.string.engine_info_prefix));
                break;
            }
        }
    }
}
