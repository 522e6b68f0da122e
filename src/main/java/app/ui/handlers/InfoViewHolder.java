package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import u0.j0_2;

/**
 * InfoAdapter sets these fields after construction. Any of them stays null if the layout lacks its
 * id.
 */
public final class InfoViewHolder extends j0_2 {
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
