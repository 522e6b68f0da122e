/*
 * Lists units as cards showing a name and a symbol, backed by an ArrayList the caller keeps
 * changing. Stable ids come from each unit id's hash, which lets RecyclerView keep track of rows
 * as they move. onCreateViewHolder inflates and checks the card, and onBindViewHolder fills it.
 */
package app.history.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;

import java.util.ArrayList;

import cardbinding.UnitBinding;
import views.ViewFinder;
import androidx.recyclerview.widget.RecyclerView;

public final class UnitListAdapter extends RecyclerView.Adapter {
    public final ArrayList units;

    public UnitListAdapter(ArrayList arrayList) {
        this.units = arrayList;
        // Stable ids must be set before the adapter is attached; getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.units.size();
    }

    @Override
    public final long getItemId(int i) {
        // Out-of-range positions return -1 instead of throwing.
        if (i < 0 || i >= this.units.size()) return -1L;
        return ((UnitDef) this.units.get(i)).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
        UnitDef unitDef = (UnitDef) this.units.get(i);
        String str = unitDef.nameRaw;
        UnitBinding unitBinding = unitViewHolder.binding;
        // A unit with no raw name uses its name resource, resolved through the card's context.
        if (str == null) {
            str = ((MaterialCardView) unitBinding.root).getContext().getString(unitDef.nameRes);
        }
        ((TextView) unitBinding.nameView).setText(str);
        TextView textView = (TextView) unitBinding.symbolView;
        String str2 = unitDef.symbol;
        if (str2 == null) {
            // A null symbol is written as an empty string, so a reused card never shows the
            // previous unit's symbol.
            str2 = "";
        }
        textView.setText(str2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492946, viewGroup, false);
        int i = R.id.unitIconView;
        // The icon view is only checked for; it isn't kept in the binding.
        if (ViewFinder.findChildViewById(inflate, R.id.unitIconView) != null) {
            i = R.id.nameView;
            TextView textView = ViewFinder.findChildViewById(inflate, R.id.nameView);
            if (textView != null) {
                i = R.id.symbolView;
                TextView textView2 = ViewFinder.findChildViewById(inflate, R.id.symbolView);
                if (textView2 != null) {
                    return new UnitViewHolder(new UnitBinding((MaterialCardView) inflate, textView, textView2, 16));
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rebinds every row after the lists changed.
     */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }
}
