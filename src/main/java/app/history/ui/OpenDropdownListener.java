package app.history.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

/**
 * Library filter clicks: a dropdown opens its list (4 category, 0 region, 1 type, 2 sort, 5 era);
 * mode 3, the clear-filters button, resets every filter and its text, then searches again.
 */
public final class OpenDropdownListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final int mode;

    public OpenDropdownListener(HistoryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode != 3) {
            ((AutoCompleteTextView) v).showDropDown();
            return;
        }
        HistoryFragment f = this.fragment;
        if (f.views == null) return;
        f.category = null;
        f.regionKey = null;
        f.typeFilter = SourceFilter.ALL;
        f.sortOrder = SortOrder.RELEVANCE;
        f.eraKey = "";
        for (View dropdown : new View[]{f.views.b, f.views.c, f.views.d, f.views.e, f.views.f}) {
            AutoCompleteTextView tv = (AutoCompleteTextView) dropdown;
            ListAdapter adapter = tv.getAdapter();
            if (adapter != null && adapter.getCount() > 0) tv.setText(String.valueOf(adapter.getItem(0)), false);
        }
        f.updateSummary();
        f.search(f.getQueryText());
    }
}
