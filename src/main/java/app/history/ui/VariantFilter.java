package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalVariant;

import java.util.LinkedHashSet;

public final class VariantFilter {
    public final LinkedHashSet entries = new LinkedHashSet<>();
    /**
     * Starts at HIGH, the most certain level, so a group takes the least certain level among its
     * variants.
     */
    public HistoricalVariant.Confidence confidence = HistoricalVariant.Confidence.HIGH;
}
