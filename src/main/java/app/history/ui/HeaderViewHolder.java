/*
 * Holds one row's header title, looked up once from headerTitle so binding code need not search
 * the view again.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import com.raldetra.unitraflow.R;

public final class HeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView)itemView.findViewById(R.id.headerTitle);
    }
}
