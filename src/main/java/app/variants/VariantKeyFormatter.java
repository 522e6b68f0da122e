package app.variants;

import com.raldetra.unitraflow.history.HistoricalVariant;

/**
 * The key that names one variant of a concept, e.g. "pes_roman|-300|400|rome". The detail screen
 * saves it as the chosen variant and the converter looks the variant up by it, so both must build
 * it here.
 */
public final class VariantKeyFormatter {

    public static String keyOf(HistoricalVariant v) {
        if (v == null) return "";
        return (v.unitId == null ? "" : v.unitId.trim()) + "|" + v.fromYear + "|" + v.toYear + "|"
                + (v.regionKey == null ? "" : v.regionKey.trim());
    }
}
