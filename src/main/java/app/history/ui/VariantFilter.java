package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalVariant;

import java.util.LinkedHashSet;

public final class VariantFilter {
    public final LinkedHashSet entries = new LinkedHashSet<>();
    /**
     * Defaults to MEDIUM, the same level confidenceLabel falls back to when a variant has no
     * confidence.
     */
    public HistoricalVariant.Confidence confidence = HistoricalVariant.Confidence.MEDIUM;
}
