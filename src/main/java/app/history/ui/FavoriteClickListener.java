/*
 * Handles taps on a favorites card and picks its action by mode. Mode 0 calls d2_2.w with the
 * unit's id and then has the fragment rebuild its favorites list. Any other mode opens
 * ConverterActivity with this unit preselected as the source. FavoritesFragment builds two of
 * these per card: mode 0 for the star button and mode 1 for the card body.
 */
package app.history.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.ConverterActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final FavoritesFragment fragment;
    public final UnitDef unit;

    public FavoriteClickListener(FavoritesFragment fragment, UnitDef unit, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.unit = unit;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FavoritesFragment fragment = this.fragment;
                d2_2.w(fragment.requireContext(), this.unit.id);
                // Rebuilding re-reads the stored favorite ids, so the cards shown match whatever
                // the call above left in storage.
                fragment.refreshFavorites();
                return;
            }
            default: {
                FavoritesFragment this_ = this.fragment;
                final UnitDef unit = this.unit;
                Intent intent = new Intent(this_.requireContext(), ConverterActivity.class);
                //Neye göre geçiş yaptığını belirtiyoruz
                intent.putExtra("extra_category", unit.category.name());
                //Sistem filtresi: tümü
                intent.putExtra("extra_system", "ALL");
                // This extra carries the category title already resolved to a string, not its
                // resource id.
                intent.putExtra("extra_subtitle", this_.getString(unit.category.titleRes));
                intent.putExtra("extra_from_unit_id", unit.id);
                this_.startActivity(intent);
                //Geçiş efekti veriliyor.
                this_.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
        }
    }
}
