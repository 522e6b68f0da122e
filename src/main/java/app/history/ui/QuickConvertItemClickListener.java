/*
 * Reacts to picks in the two unit dropdowns of the personal quick-convert screen. Kind 0 sets the
 * from index and any other kind sets the to index. Each one writes the unit's label into its
 * field, with filtering off, and then recomputes the result.
 */
package app.history.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.raldetra.unitraflow.ui.QuickConvertPersonalActivity;

public final class QuickConvertItemClickListener implements AdapterView.OnItemClickListener {
    public final QuickConvertPersonalActivity activity;
    public final int kind;

    public QuickConvertItemClickListener(QuickConvertPersonalActivity quickConvertPersonalActivity, int i) {
        this.kind = i;
        this.activity = quickConvertPersonalActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        QuickConvertPersonalActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The position is used directly as an index into activity.units, so the dropdown
                // must list units in that same order.
                activity.fromIndex = i;
                ((AutoCompleteTextView) activity.binding.e).setText(activity.formatUnitLabel(activity.units.get(i)), false);
                activity.updateResult();
                return;
            default:
                activity.toIndex = i;
                ((AutoCompleteTextView) activity.binding.f).setText(activity.formatUnitLabel(activity.units.get(i)), false);
                activity.updateResult();
                return;
        }
    }
}
