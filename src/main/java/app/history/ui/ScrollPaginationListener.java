package app.history.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of library results when the list is scrolled down to within five rows of
 * its end.
 */
public final class ScrollPaginationListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final HistoryFragment fragment;

    public ScrollPaginationListener(int mode, HistoryFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 5) fragment.loadNextPage();
    }
}
