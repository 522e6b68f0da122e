/*
 * Groups the error log screen's views into final fields that the constructor fills once, in
 * argument order.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The error log screen's views. */
public final class ErrorLogBinding {
    public final LinearLayout root;
    public final MaterialButton clearButton;
    public final MaterialButton copyButton;
    public final MaterialButton refreshButton;
    public final MaterialButton shareButton;
    public final MaterialToolbar toolbar;
    public final TextView logText;

    /**
     * Four MaterialButton parameters sit side by side, so swapping two at the call site still
     * compiles. The button would then be wired wrongly without any error. The order is clear,
     * copy, refresh, share.
     */
    public ErrorLogBinding(LinearLayout root, MaterialButton clearButton, MaterialButton copyButton,
                           MaterialButton refreshButton, MaterialButton shareButton, MaterialToolbar toolbar, TextView logText) {
        this.root = root;
        this.clearButton = clearButton;
        this.copyButton = copyButton;
        this.refreshButton = refreshButton;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.logText = logText;
    }
}
