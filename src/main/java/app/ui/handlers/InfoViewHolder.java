/*
 * Holds the text views of one info entry card; InfoAdapter fills these fields after inflating, and
 * any of them may be null.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView typeView;
    public TextView subtitleView;
    public TextView regionView;
    public TextView eraView;
    public TextView bodyView;

    public InfoViewHolder(View itemView) {
        super(itemView);
    }
}
