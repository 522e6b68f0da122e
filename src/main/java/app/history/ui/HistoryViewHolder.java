/*
 * Caches the five text views of an item_variant row, so HistoryAdapter can fill them on each bind
 * without repeated lookups. extraView is the only one wrapped in a guard, and it may be null,
 * which the adapter checks before use.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import com.raldetra.unitraflow.R;

public final class HistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView periodView;
    public final TextView regionView;
    public final TextView valueView;
    public final TextView extraView;
    public final TextView sourcesView;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        this.periodView = (TextView)itemView.findViewById(R.id.periodView);
        this.regionView = (TextView)itemView.findViewById(R.id.regionView);
        // Optional view; a failed lookup leaves it null
        TextView found = null;
        try { found = (TextView)itemView.findViewById(R.id.extraView); } catch (Exception ignored) {}
        this.extraView = found;
        this.valueView = (TextView)itemView.findViewById(R.id.valueView);
        this.sourcesView = (TextView)itemView.findViewById(R.id.sourcesView);
    }
}
