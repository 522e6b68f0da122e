package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.raldetra.unitraflow.R;

/**
 * View binding shared by two screens. HomeFragment builds it from the views it looked up; the
 * personal-units screens inflate activity_personalize_units with a(LayoutInflater), giving a the
 * toolbar, b the root, c the ad container, d the bottom navigation, e the clear button, f the save
 * button, g the picker list, h the selected list and i the count text.
 */
public final class ExploreAndUnitsBinding {
    public final View a, b, c, d, e, f, g, h, i;
    /** Other names of the same views: f and i on the explore screen, h and i on the units screens. */
    public final View sectionList, container, selectedList, countText;

    public ExploreAndUnitsBinding(View adContainer, View btnClearFilters, View subCategories, View searchInput,
              View singleCategories, View termsContainer, View searchRow, View quickCompareGroup,
              View countBadge, View selectedCategories) {
        this(countBadge, adContainer, subCategories, searchInput, singleCategories, termsContainer,
                searchRow, quickCompareGroup, selectedCategories);
    }

    private ExploreAndUnitsBinding(View a, View b, View c, View d, View e, View f, View g, View h, View i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.sectionList = f;
        this.container = i;
        this.selectedList = h;
        this.countText = i;
    }

    /** Inflates activity_personalize_units; a missing view throws with its resource name. */
    public static ExploreAndUnitsBinding a(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_personalize_units, null, false);
        int[] ids = {R.id.toolbar, R.id.adContainer, R.id.bottomNav, R.id.btnClear, R.id.btnSave,
                R.id.pickerList, R.id.selectedList, R.id.countText};
        View[] v = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            v[k] = root.findViewById(ids[k]);
            if (v[k] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[k])));
            }
        }
        return new ExploreAndUnitsBinding(v[0], root, v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
    }
}
