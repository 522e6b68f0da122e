/*
 * Mutable holder of a confidence, defaulting to MEDIUM, and distinct factors kept in insertion
 * order.
 */
package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalVariant;

import java.util.LinkedHashSet;

public final class SourceStats {
    public HistoricalVariant.Confidence confidence = HistoricalVariant.Confidence.MEDIUM;
    public final LinkedHashSet<Double> factors = new LinkedHashSet<>();
}
