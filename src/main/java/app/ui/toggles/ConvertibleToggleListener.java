package app.ui.toggles;

import android.widget.CompoundButton;

import app.history.ui.HistoryFragment;
import prefs.PrefsProvider;

/**
 * The library's convertible-only switch (mode 1): keeps the choice in the fragment and in
 * "lib_only_convertible", where the fragment reads it back, then searches again.
 */
public final class ConvertibleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final HistoryFragment fragment;

    public ConvertibleToggleListener(int mode, HistoryFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.convertibleOnly = isChecked;
        PrefsProvider.getPreferences(fragment.requireContext().getApplicationContext()).edit()
                .putBoolean("lib_only_convertible", isChecked).apply();
        fragment.search(fragment.getQueryText());
    }
}
