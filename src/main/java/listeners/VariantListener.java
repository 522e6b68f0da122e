package listeners;

import android.content.SharedPreferences;

import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.ui.UnitDetailActivity;

import app.history.ui.HistoryAdapter;
import app.variants.VariantKeyFormatter;
import debugtools.AppLog;

/**
 * Remembers the variant tapped on the detail screen: its key is saved under prefKey (read back by
 * the detail screen and the open-converter button) and the list highlights it.
 */
public final class VariantListener {
    public final UnitDetailActivity activity;
    public final SharedPreferences prefs;
    public final String prefKey;
    public final HistoryAdapter adapter;
    public final HistoricalConcept concept;

    public VariantListener(UnitDetailActivity activity, SharedPreferences prefs, String prefKey,
                           HistoryAdapter adapter, HistoricalConcept concept) {
        this.activity = activity;
        this.prefs = prefs;
        this.prefKey = prefKey;
        this.adapter = adapter;
        this.concept = concept;
    }

    public void onVariantSelected(HistoricalVariant variant) {
        String key = VariantKeyFormatter.keyOf(variant);
        prefs.edit().putString(prefKey, key).apply();
        adapter.selectedKey = key;
        adapter.refreshSelection();
        AppLog.log(activity, "DETAIL", "Variant selected: concept=" + concept.id + ", key=" + key);
    }
}
