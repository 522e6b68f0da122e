/*
 * Groups one historical concept in a category with its dated variants. minYear and maxYear scan
 * the variants to give the concept's overall span.
 */
package com.raldetra.unitraflow.history;

import com.raldetra.unitraflow.model.Category;

import java.util.ArrayList;
import java.util.List;

public class HistoricalConcept {
    public String id;
    public Category category;
    public String nameKey;
    public boolean parametric = false;
    public String parametricNoteKey;
    public String summaryKey;
    public List<String> tags = new ArrayList<>();
    public List<HistoricalVariant> variants = new ArrayList<>();

    /**
     * Returns the smallest fromYear across the variants, or 0 when the list is empty. For example,
     * variants starting at -50 and 1200 give -50.
     */
    public int minYear() {
        int min = Integer.MAX_VALUE;
        for (HistoricalVariant v : variants) min = Math.min(min, v.fromYear);
        return min == Integer.MAX_VALUE ? 0 : min;
    }

    public int maxYear() {
        int max = Integer.MIN_VALUE;
        for (HistoricalVariant v : variants) max = Math.max(max, v.toYear);
        return max == Integer.MIN_VALUE ? 0 : max;
    }
}
