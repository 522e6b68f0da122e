/*
 * Plain holder for one source row. Its view fields start null and are filled by
 * VariantAdapter.onCreateViewHolder right after construction, before any bind reads them.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import androidx.recyclerview.widget.RecyclerView;

public final class VariantViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public Chip typeChip;
    public TextView sourceView;
    public TextView noteView;
    public MaterialButton infoButton;
    public MaterialButton linkButton;

    public VariantViewHolder(final View itemView) {
        super(itemView);
    }
}
