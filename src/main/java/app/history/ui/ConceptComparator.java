/*
 * Compares two concepts by the fragment's display name for each, so a name sort follows what the
 * rows show. mode is stored but compare never reads it.
 */
package app.history.ui;

import com.raldetra.unitraflow.history.HistoricalConcept;

import java.util.Comparator;

/**
 * Orders library results by their shown name, ignoring case.
 */
public final class ConceptComparator implements Comparator<HistoricalConcept> {
    public final HistoryFragment fragment;
    public final int mode;

    public ConceptComparator(HistoryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public int compare(HistoricalConcept a, HistoricalConcept b) {
        // compareToIgnoreCase treats "Foot" and "foot" as equal, and Collections.sort then keeps
        // their existing order.
        return fragment.getConceptDisplayName(a).compareToIgnoreCase(fragment.getConceptDisplayName(b));
    }
}
