package app.history.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Opens a filter dropdown of the library when it gains focus (4 category, 0 region, 1 type,
 * 2 sort, 3 era).
 */
public final class DropdownFocusListener implements View.OnFocusChangeListener {
    public final HistoryFragment fragment;
    public final int mode;

    public DropdownFocusListener(HistoryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) ((AutoCompleteTextView) v).showDropDown();
    }
}
