/*
 * ArrayAdapter over UnitDef items that replaces the default text of both the closed field and each
 * dropdown row with ConvertFragment.unitLabel. The base adapter first inflates or reuses a
 * simple_list_item_1 row, and then the label is written into that row's text1 TextView.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldetra.unitraflow.model.UnitDef;

import java.util.ArrayList;

public final class UnitDropdownAdapter extends ArrayAdapter {
    public final ConvertFragment converter;
    public final Context context;

    public UnitDropdownAdapter(final ConvertFragment converter, final Context context,
                               final ArrayList units, final Context dropdownContext) {
        // The base adapter uses the first context to inflate rows, while labels use the separate
        // dropdownContext stored in context.
        super(context, android.R.layout.simple_list_item_1, units);

        this.converter = converter;
        // This field is separate from ArrayAdapter's getContext() and may differ from it; only
        // unitLabel reads it.
        this.context = dropdownContext;
    }

    @Override
    public final View getDropDownView(final int position,
                                      final View convertView, final ViewGroup parent) {
        // super fills the row with the item's toString first, and the label below overwrites that
        // text.
        final View dropDownView = super.getDropDownView(position, convertView, parent);

        final TextView textView = (TextView) dropDownView.findViewById(android.R.id.text1);
        final UnitDef item = (UnitDef) getItem(position);

        // If the row has no text1 view or the item is null, the default text from super stays.
        if (textView != null) {
            if (item != null) {
                final Context labelContext = this.context;

                textView.setText(ConvertFragment.unitLabel(labelContext, item));
            }
        }
        return dropDownView;
    }

    @Override
    public final View getView(final int position, final View convertView,
                              final ViewGroup parent) {
        // Same labelling as the dropdown rows, applied to the view shown in the closed field.
        final View itemView = super.getView(position, convertView, parent);

        final TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
        final UnitDef item = (UnitDef) getItem(position);

        if (textView != null) {
            if (item != null) {
                final Context labelContext = this.context;
                textView.setText(ConvertFragment.unitLabel(labelContext, item));
            }
        }
        return itemView;
    }
}
