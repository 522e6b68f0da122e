/*
 * Saves a checkbox's state: each change writes the new checked value under prefKey in the
 * "uf_smoke" preferences. The reset action in SmokeTestClickListener clears those keys again.
 */
package debugtools;

import android.widget.CompoundButton;

import com.raldetra.unitraflow.debug.SmokeTestActivity;

public final class SmokePrefListener implements CompoundButton.OnCheckedChangeListener
{
    public final SmokeTestActivity activity;
    public final String prefKey;

    public SmokePrefListener(SmokeTestActivity activity, String prefKey)
    {
        this.activity = activity;
        this.prefKey = prefKey;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        int i = SmokeTestActivity.DEFAULT_FLAG;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click does not wait for storage.
        activity.getSharedPreferences("uf_smoke", 0).edit().putBoolean(this.prefKey, isChecked).apply();
    }
}
