package tasks;

import app.history.ui.VariantRow;

import com.raldetra.unitraflow.ui.SourcesActivity;

import java.util.ArrayList;

/**
 * Posted to the UI thread by SourceLoadTask (mode 14) with the source rows built from the
 * database: they become the activity's rows, which the list and its filter show.
 */
public final class UiTask implements Runnable {
    public final int mode;
    public final SourcesActivity activity;
    public final ArrayList<VariantRow> rows;

    public UiTask(SourcesActivity activity, int mode, ArrayList<VariantRow> rows) {
        this.mode = mode;
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public void run() {
        activity.rows.clear();
        activity.rows.addAll(rows);
        if (activity.adapter != null) {
            activity.adapter.setItems(activity.rows);
        }
    }
}
