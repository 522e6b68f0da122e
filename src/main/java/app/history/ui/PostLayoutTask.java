package app.history.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted after a new search: scrolls the library list back to its top.
 */
public final class PostLayoutTask implements Runnable {
    public final HistoryFragment fragment;
    public final int mode;

    public PostLayoutTask(HistoryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (fragment.views != null) ((RecyclerView) fragment.views.h).scrollToPosition(0);
    }
}
