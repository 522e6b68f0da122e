/*
 * Shows UnitDef items in list and dropdown rows through the platform's one-line row layout, taking
 * each label from the host activity that mode selects: 0 for AreaStudioActivity, 1 for
 * MassSetsActivity, 2 for QuickConvertPersonalActivity and anything else for
 * VolumeCarouselActivity. getView and getDropDownView share the same steps: the superclass builds
 * or reuses the row, then its text is replaced by the host's label for the item.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.AreaStudioActivity;
import com.raldetra.unitraflow.ui.MassSetsActivity;
import com.raldetra.unitraflow.ui.QuickConvertPersonalActivity;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

import java.util.ArrayList;

/**
 * The host must be the activity type its mode names, or the cast in either view method throws
 * ClassCastException.
 */
public final class UnitSpinnerAdapter extends ArrayAdapter {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;

    public UnitSpinnerAdapter(androidx.appcompat.app.AppCompatActivity host, Context ctx, ArrayList data, int mode) {
        // simple_list_item_1 holds a TextView with id text1; the superclass fills it with the
        // item's toString, which both view methods then overwrite with the host's label.
        super(ctx, android.R.layout.simple_list_item_1, data);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        androidx.appcompat.app.AppCompatActivity host = this.host;
        switch (mode) {
            case 0:
                View v0 = super.getView(pos, convertView, parent);
                // When the row lacks text1 or the item at pos is null, the superclass text stays
                // and the row is returned as built.
                TextView tv = (TextView) v0.findViewById(android.R.id.text1);
                // The list passed in must hold UnitDef objects, or this cast throws
                // ClassCastException.
                UnitDef u0 = (UnitDef) getItem(pos);
                if (tv != null && u0 != null) {
                    int i = AreaStudioActivity.DEFAULT_INDEX;
                    tv.setText(((AreaStudioActivity) host).unitLabel(u0));
                }
                return v0;
            case 1:
                View v1 = super.getView(pos, convertView, parent);
                TextView tv1 = (TextView) v1.findViewById(android.R.id.text1);
                UnitDef u1 = (UnitDef) getItem(pos);
                if (tv1 != null && u1 != null) {
                    Category category = MassSetsActivity.CATEGORY;
                    tv1.setText(((MassSetsActivity) host).unitLabel(u1));
                }
                return v1;
            case 2:
                View v2 = super.getView(pos, convertView, parent);
                TextView tv2 = (TextView) v2.findViewById(android.R.id.text1);
                UnitDef u2 = (UnitDef) getItem(pos);
                if (tv2 != null && u2 != null) {
                    int i2 = QuickConvertPersonalActivity.DEFAULT_INDEX;
                    // This host's label method is formatUnitLabel, not unitLabel.
                    tv2.setText(((QuickConvertPersonalActivity) host).formatUnitLabel(u2));
                }
                return v2;
            default:
                // Every mode other than 0, 1 and 2 lands here and treats the host as the volume
                // screen.
                View v3 = super.getView(pos, convertView, parent);
                TextView tv3 = (TextView) v3.findViewById(android.R.id.text1);
                UnitDef u3 = (UnitDef) getItem(pos);
                if (tv3 != null && u3 != null) {
                    int i3 = VolumeCarouselActivity.INITIAL_INDEX;
                    tv3.setText(((VolumeCarouselActivity) host).unitLabel(u3));
                }
                return v3;
        }
    }

    @Override
    public final View getDropDownView(int pos, View convertView, ViewGroup parent) {
        androidx.appcompat.app.AppCompatActivity host = this.host;
        switch (mode) {
            case 0:
                View v0 = super.getDropDownView(pos, convertView, parent);
                TextView tv = (TextView) v0.findViewById(android.R.id.text1);
                UnitDef u0 = (UnitDef) getItem(pos);
                if (tv != null && u0 != null) {
                    int i = AreaStudioActivity.DEFAULT_INDEX;
                    tv.setText(((AreaStudioActivity) host).unitLabel(u0));
                }
                return v0;
            case 1:
                View v1 = super.getDropDownView(pos, convertView, parent);
                TextView tv1 = (TextView) v1.findViewById(android.R.id.text1);
                UnitDef u1 = (UnitDef) getItem(pos);
                if (tv1 != null && u1 != null) {
                    Category category = MassSetsActivity.CATEGORY;
                    tv1.setText(((MassSetsActivity) host).unitLabel(u1));
                }
                return v1;
            case 2:
                View v2 = super.getDropDownView(pos, convertView, parent);
                TextView tv2 = (TextView) v2.findViewById(android.R.id.text1);
                UnitDef u2 = (UnitDef) getItem(pos);
                if (tv2 != null && u2 != null) {
                    int i2 = QuickConvertPersonalActivity.DEFAULT_INDEX;
                    tv2.setText(((QuickConvertPersonalActivity) host).formatUnitLabel(u2));
                }
                return v2;
            default:
                View v3 = super.getDropDownView(pos, convertView, parent);
                TextView tv3 = (TextView) v3.findViewById(android.R.id.text1);
                UnitDef u3 = (UnitDef) getItem(pos);
                if (tv3 != null && u3 != null) {
                    int i3 = VolumeCarouselActivity.INITIAL_INDEX;
                    tv3.setText(((VolumeCarouselActivity) host).unitLabel(u3));
                }
                return v3;
        }
    }
}
