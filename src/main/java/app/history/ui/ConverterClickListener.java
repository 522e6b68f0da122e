/*
 * Click listener whose mode picks one of two actions. In mode 0 it sets a star image on an
 * ImageButton target, on or off according to the boolean that d2_2.w returns for the host's
 * context and the unit ID. In any other mode it treats the host as a FavoritesFragment and the
 * target as the destination UnitDef, and opens ConverterActivity preset to convert from this unit
 * to that one.
 */
package app.history.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.ConverterActivity;

public final class ConverterClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment host;
    public final UnitDef unit;
    public final Object target;

    public ConverterClickListener(final Fragment host, final UnitDef unit,
                                  final Object target, final int mode) {
        this.mode = mode;
        this.host = host;
        this.unit = unit;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // host and target are cast differently in each mode, so a listener built with the wrong
        // types for its mode fails with a ClassCastException on click.
        switch (this.mode) {
            case 0:
                final int starIcon = d2_2.w(((HomeFragment) this.host).requireContext(),
                        this.unit.id) ? android.R.drawable.btn_star_big_on :
                        android.R.drawable.btn_star_big_off;
                ((ImageButton) this.target).setImageResource(starIcon);
                break;

            default:
                final FavoritesFragment favorites = (FavoritesFragment) this.host;
                final Intent intent = new Intent(favorites.requireContext(),
                        ConverterActivity.class);
                // The category is passed by its enum name and the subtitle as the resolved string
                // of its title resource, while the system is fixed to ALL.
                intent.putExtra("extra_category", this.unit.category.name());
                intent.putExtra("extra_system", "ALL");
                intent.putExtra("extra_subtitle", favorites.getString(this.unit.category.titleRes));
                intent.putExtra("extra_from_unit_id", this.unit.id);
                intent.putExtra("extra_to_unit_id", ((UnitDef) this.target).id);
                favorites.startActivity(intent);
                // The fade replaces the default activity transition and has to follow
                // startActivity to apply to this launch.
                favorites.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
}
