package app.history.ui;

import com.raldetra.unitraflow.R;

/**
 * Sort order of the library results. RELEVANCE keeps the order the search returned.
 */
public enum SortOrder {
    RELEVANCE(R.string.sort_relevance),
    NAME(R.string.sort_name),
    TIME_NEW(R.string.sort_newest),
    TIME_OLD(R.string.sort_oldest);

    public final int titleRes;

    SortOrder(int titleRes) {
        this.titleRes = titleRes;
    }
}
