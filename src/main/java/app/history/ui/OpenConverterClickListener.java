/*
 * Click handler on the unit detail screen that opens ConverterActivity for one historical concept.
 * The constructor captures the activity, the concept, the preferences and a preference key.
 * onClick puts the concept's category name, the fixed system value ALL, the localized category
 * title and the concept id into the intent, adds a saved variant only when one is stored under
 * that key, then starts the converter with a custom transition and logs the call.
 */
package app.history.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.UnitDetailActivity;

import debugtools.AppLog;

/**
 * Detay ekranından dönüştürücüyü açar; kavramın kategorisini ve kimliğini,
 * kayıtlı bir varyant seçimi varsa onu da ekstra olarak iletir.
 */
public final class OpenConverterClickListener implements View.OnClickListener {
    public final UnitDetailActivity activity;
    public final HistoricalConcept concept;
    public final SharedPreferences prefs;
    public final String variantKey;

    public OpenConverterClickListener(
            UnitDetailActivity activity,
            HistoricalConcept concept,
            SharedPreferences prefs,
            String variantKey) {
        this.activity = activity;
        this.concept = concept;
        this.prefs = prefs;
        this.variantKey = variantKey;
    }

    @Override
    public void onClick(View v) {
        UnitDetailActivity act = this.activity;
        SharedPreferences pref = this.prefs;
        String varKey = this.variantKey;
        Intent intent = new Intent(act, ConverterActivity.class);
        HistoricalConcept concept = this.concept;
        intent.putExtra("extra_category", concept.category.name());
        intent.putExtra("extra_system", "ALL");
        intent.putExtra("extra_subtitle", act.getString(concept.category.titleRes));
        intent.putExtra("extra_hist_concept_id", concept.id);
        // Kayıtlı varyant seçimi varsa dönüştürücüye de aktar
        try {
            // The default empty value and the trim check skip blank entries: a stored value of "
            // abc " is sent as abc, while "   " adds no extra. Any exception from the lookup is
            // ignored, so the converter opens without a variant.
            String chosenKey = pref.getString(varKey, "");
            if (chosenKey != null && !chosenKey.trim().isEmpty()) {
                intent.putExtra("extra_hist_variant_key", chosenKey.trim());
            }
        } catch (Exception ignored) { }
        act.startActivity(intent);
        act.overridePendingTransition(2130772013, 2130772014);
        AppLog.log(act, "CONVERT", "Open converter from detail: concept=" + concept.id + ", cat=" + concept.category.name());
    }
}
