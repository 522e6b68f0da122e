/*
 * Immutable data for one historical variant source. The constructor maps a null source to an empty
 * string and a null confidence to MEDIUM, so VariantAdapter can read both without null checks,
 * while note, minValue and maxValue may stay null.
 */
package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalVariant;

public final class VariantRow {

  public final String source;
  public final String note;
  public final HistoricalVariant.Confidence confidence;
  public final boolean disputed;

  public final Double minValue;
  public final Double maxValue;
  public final int count;

  public VariantRow(
      final String source,
      final String note,
      final HistoricalVariant.Confidence confidence,
      final boolean disputed,
      final Double minValue,
      final Double maxValue,
      final int count
  ) {
    this.source = (source == null) ? "" : source;
    this.note = note;
    this.confidence = (confidence == null) ? HistoricalVariant.Confidence.MEDIUM : confidence;
    this.disputed = disputed;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.count = count;
  }
}
