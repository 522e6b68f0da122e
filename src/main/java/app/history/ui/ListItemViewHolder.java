/*
 * Caches a row's title, subtitle and detail text views, each looked up once when the holder is
 * created. None is checked, so a view missing from the layout leaves its field null.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import com.raldetra.unitraflow.R;

public final class ListItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public ListItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView)itemView.findViewById(R.id.titleView);
        this.subtitleView = (TextView)itemView.findViewById(R.id.subtitleView);
        this.detailView = (TextView)itemView.findViewById(R.id.detailView);
    }
}
