/*
 * Item-click listener for the converter's two unit dropdowns: mode 0 updates the from side and any
 * other mode the to side. Both paths run the same sequence on ConvertFragment: store the index,
 * show the unit's label in the field, refresh the system chip and icons, prefetch historical data
 * for the unit, convert, then log the chosen unit ID.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import debugtools.AppLog;

public final class UnitSelectListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final ConvertFragment converter;
    public final Context context;

    public UnitSelectListener(final ConvertFragment converter, final Context context, final int mode) {

        this.mode = mode;
        this.converter = converter;
        this.context = context;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        switch (this.mode) {
            case 0:
                final ConvertFragment fromConverter = this.converter;
                // prefetchHistorical and the log below read the unit through fromIndex, so it has
                // to be set first.
                fromConverter.fromIndex = position;
                ((MaterialAutoCompleteTextView) fromConverter.binding.fromDropdown).setText(ConvertFragment.unitLabel(this.context, fromConverter.units.get(position)), false);
                fromConverter.updateSystemChip();
                fromConverter.updateIcons();
                fromConverter.prefetchHistorical(fromConverter.units.get(fromConverter.fromIndex));
                fromConverter.convert();
                AppLog.log(fromConverter.requireContext(), "CONVERT", "From selected: " + fromConverter.units.get(fromConverter.fromIndex).id);
                break;

            default:
                final ConvertFragment toConverter = this.converter;
                // Mirror of mode 0 for the target unit, working on toIndex and toDropdown.
                toConverter.toIndex = position;
                ((MaterialAutoCompleteTextView) toConverter.binding.toDropdown).setText(ConvertFragment.unitLabel(this.context, toConverter.units.get(position)), false);
                toConverter.updateSystemChip();
                toConverter.updateIcons();
                toConverter.prefetchHistorical(toConverter.units.get(toConverter.toIndex));
                toConverter.convert();
                AppLog.log(toConverter.requireContext(), "CONVERT", "To selected: " + toConverter.units.get(toConverter.toIndex).id);
                break;
        }
    }
}
