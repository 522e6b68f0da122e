/*
 * Mutable per-source record: a URL, a confidence defaulting to MEDIUM, and distinct factors in
 * insertion order.
 */
package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalVariant;

import java.util.LinkedHashSet;

public final class SourceEntry {
    public String url;
    public HistoricalVariant.Confidence confidence = HistoricalVariant.Confidence.MEDIUM;
    public final LinkedHashSet<Double> factors = new LinkedHashSet<>();
}
