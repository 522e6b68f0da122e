/*
 * Serves four buttons of ConvertFragment, chosen by mode, each first giving haptic feedback. Modes
 * 0 and 1 reload the fragment's units with true or false, mode 2 clears the input and puts the
 * placeholder back into the result, and any other mode copies the shown result to the clipboard
 * and confirms with a toast.
 */
package app.history.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.raldetra.unitraflow.R;

public final class InputClickListener implements View.OnClickListener {
    public final int mode;
    public final ConvertFragment host;

    public InputClickListener(ConvertFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ConvertFragment convertFragment = this.host;
                // getClass makes a null host fail here with NullPointerException before any
                // feedback is given.
                convertFragment.getClass();
                v.performHapticFeedback(3);
                convertFragment.reloadUnits(true);
                break;
            case 1:
                ConvertFragment convertFragment2 = this.host;
                convertFragment2.getClass();
                v.performHapticFeedback(3);
                convertFragment2.reloadUnits(false);
                break;
            case 2:
                ConvertFragment convertFragment3 = this.host;
                convertFragment3.getClass();
                v.performHapticFeedback(3);
                ((TextInputEditText) convertFragment3.binding.input).setText("");
                ((TextView) convertFragment3.binding.result).setText(convertFragment3.getString(R.string.result_placeholder));
                break;
            default:
                ConvertFragment convertFragment4 = this.host;
                convertFragment4.getClass();
                v.performHapticFeedback(3);
                // The copied text is whatever the result view shows, so right after a clear it is
                // the placeholder string.
                String valueToCopy = ((TextView) convertFragment4.binding.result).getText().toString();
                ClipboardManager cm = (ClipboardManager) convertFragment4.requireContext()
                        .getSystemService("clipboard");
                cm.setPrimaryClip(ClipData.newPlainText("result", valueToCopy));
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(convertFragment4.requireContext(), convertFragment4.getString(R.string.copied), 0).show();
                break;
        }
    }
}
