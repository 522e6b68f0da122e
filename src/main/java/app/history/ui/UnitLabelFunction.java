/*
 * Maps a UnitDef to its label in the fragment's current context; FavoritesFragment uses it as the
 * sort key for alphabetical favorites.
 */
package app.history.ui;

import com.raldetra.unitraflow.model.UnitDef;

import java.util.function.Function;

public final class UnitLabelFunction implements Function {
    public final FavoritesFragment fragment;

    public UnitLabelFunction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        return ((UnitDef)obj).label(fragment.requireContext());
    }
}
