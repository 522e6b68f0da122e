/*
 * Each dropdown gets its own listener holding the list its entries came from, so the tapped
 * position maps straight to a value. That value is written to the fragment field that mode
 * selects. Then the summary is redrawn and the search is rerun with the current query text.
 */
package app.history.ui;

import android.view.View;
import android.widget.AdapterView;

import com.raldetra.unitraflow.model.Category;

import java.util.List;

/**
 * Applies the value picked in a library filter dropdown (0 category, 1 region, 2 source type,
 * 3 sort order, 4 era; values are in the dropdown's order), then searches again.
 */
public final class DropdownItemListener implements AdapterView.OnItemClickListener {
    public final HistoryFragment fragment;
    /**
     * A raw list, so its element type must match the cast for mode below; otherwise onItemClick
     * throws ClassCastException.
     */
    public final List values;
    public final int mode;

    public DropdownItemListener(HistoryFragment fragment, List values, int mode) {
        this.fragment = fragment;
        this.values = values;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object value = values.get(position);
        switch (mode) {
            case 0:
                fragment.category = (Category) value;
                break;
            case 1:
                fragment.regionKey = (String) value;
                break;
            case 2:
                fragment.typeFilter = (SourceFilter) value;
                break;
            case 3:
                fragment.sortOrder = (SortOrder) value;
                break;
            // Any mode other than 0 to 3 is treated as the era filter.
            default:
                fragment.eraKey = (String) value;
                break;
        }
        // The field is set before both calls, so updateSummary and the new search see the picked
        // value.
        fragment.updateSummary();
        fragment.search(fragment.getQueryText());
    }
}
