package app.sorting;

import com.raldetra.unitraflow.history.HistoricalConcept;

import java.util.Comparator;

/**
 * Orders concepts by their earliest year: mode 1 newest first, any other mode oldest first.
 */
public final class SortComparator implements Comparator<HistoricalConcept> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(HistoricalConcept a, HistoricalConcept b) {
        int byYear = Integer.compare(a.minYear(), b.minYear());
        return mode == 1 ? -byYear : byYear;
    }
}
