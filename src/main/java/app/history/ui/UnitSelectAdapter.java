/*
 * Shows units as checkable cards, with each unit's name, its symbol and measurement system, and a
 * checkbox that mirrors selectedIds. The unit list and the id set belong to the caller and are
 * kept by reference, so the caller changes them and then calls notifyChanged. Clicks on the card
 * or on the checkbox go through UnitClickListener to the ConceptClickListener given here.
 */
package app.history.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.SystemTag;
import com.raldetra.unitraflow.model.UnitDef;

import java.util.ArrayList;
import java.util.HashSet;

import listeners.ConceptClickListener;
import rowbinding.UnitCheckBinding;
import text.TextFormat;
import views.ViewFinder;
import androidx.recyclerview.widget.RecyclerView;

public final class UnitSelectAdapter extends RecyclerView.Adapter {
    public final ArrayList units;
    /**
     * Ids of the checked units; a row is checked when its unit's id is in this set.
     */
    public final HashSet selectedIds;
    /**
     * Receives the unit on a card or checkbox click; it may be null, in which case clicks do
     * nothing.
     */
    public final ConceptClickListener listener;

    public UnitSelectAdapter(ArrayList arrayList, HashSet hashSet, ConceptClickListener listener) {
        this.units = arrayList;
        this.selectedIds = hashSet;
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.units.size();
    }

    @Override
    public final long getItemId(int i) {
        if (i < 0 || i >= this.units.size()) return -1L;
        // Same stable-id rule as UnitListAdapter: the hash of the unit id, or -1 when the position
        // is out of range.
        return ((UnitDef) this.units.get(i)).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UnitSelectViewHolder unitSelectViewHolder = (UnitSelectViewHolder) holder;
        UnitDef unitDef = (UnitDef) this.units.get(i);
        String str = unitDef.nameRaw;
        UnitCheckBinding converterBinding = unitSelectViewHolder.binding;
        if (str == null) {
            str = ((MaterialCardView) converterBinding.root).getContext().getString(unitDef.nameRes);
        }
        ((TextView) converterBinding.nameView).setText(str);
        SystemTag systemTag = unitDef.system;
        // A unit with no system is shown as METRIC.
        String name = (systemTag == null ? SystemTag.METRIC : systemTag).name();
        String str2 = unitDef.symbol;
        // The symbol is put in front of the system name, with " • " between them, only when it is
        // non-empty; otherwise the line shows only the system name.
        if (str2 != null && !str2.isEmpty()) {
            name = TextFormat.join(new StringBuilder(), unitDef.symbol, " • ", name);
        }
        ((TextView) converterBinding.detailView).setText(name);
        boolean contains = this.selectedIds.contains(unitDef.id);
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) converterBinding.checkBox;
        // The checked state is set on every bind, so a reused row doesn't keep the previous unit's
        // checkmark.
        materialCheckBox.setChecked(contains);
        // New listeners are made on every bind, so a reused row reports the unit it shows now and
        // not the one bound before.
        UnitClickListener unitClickListener = new UnitClickListener(this, unitDef, 0);
        ((MaterialCardView) converterBinding.root).setOnClickListener(unitClickListener);
        materialCheckBox.setOnClickListener(new UnitClickListener(this, unitDef, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492945, viewGroup, false);
        // i follows the view being looked up, so the exception below names the first missing ID.
        int i = R.id.checkBox;
        MaterialCheckBox materialCheckBox = ViewFinder.findChildViewById(inflate, R.id.checkBox);
        if (materialCheckBox != null) {
            i = R.id.detailView;
            TextView textView = ViewFinder.findChildViewById(inflate, R.id.detailView);
            if (textView != null) {
                i = R.id.nameView;
                TextView textView2 = ViewFinder.findChildViewById(inflate, R.id.nameView);
                if (textView2 != null) {
                    return new UnitSelectViewHolder(new UnitCheckBinding((MaterialCardView) inflate, materialCheckBox, textView, textView2));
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
