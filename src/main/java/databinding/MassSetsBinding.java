/*
 * Bundles the mass sets screen's views, which the caller passes in; nothing here looks them up.
 * root is kept apart, and the other sixteen arguments go into the fields a to p in parameter
 * order.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_mass_sets (MassSetsActivity), in the order of their ids. The from and to unit
 * fields are also reachable as fromDropdown and toDropdown.
 */
public final class MassSetsBinding {
    public final LinearLayout root;
    public final FrameLayout a;
    public final BottomNavigationView b;
    public final MaterialButton c;
    public final MaterialButton d;
    public final MaterialButton e;
    public final MaterialButton f;
    public final TextInputEditText g;
    public final MaterialAutoCompleteTextView h, fromDropdown;
    public final MaterialAutoCompleteTextView i;
    public final MaterialAutoCompleteTextView j, toDropdown;
    public final LinearLayout k;
    public final LinearLayout l;
    public final TextInputLayout m;
    public final MaterialToolbar n;
    public final TextView o;
    public final TextView p;

    /**
     * Arguments are stored as given, null included.
     */
    public MassSetsBinding(LinearLayout root, FrameLayout adContainer, BottomNavigationView bottomNav, MaterialButton btnManageSets,
              MaterialButton btnSwap, MaterialButton btnTabConvert, MaterialButton btnTabList, TextInputEditText etValue,
              MaterialAutoCompleteTextView actFromUnit, MaterialAutoCompleteTextView actSystem,
              MaterialAutoCompleteTextView actToUnit, LinearLayout layoutConvert, LinearLayout layoutList,
              TextInputLayout tilValue, MaterialToolbar topAppBar, TextView tvEmpty, TextView tvResult) {
        // As an example of the mapping, the seventh argument, etValue, lands in g, and the last,
        // tvResult, lands in p.
        this.root = root;
        this.a = adContainer;
        this.b = bottomNav;
        this.c = btnManageSets;
        this.d = btnSwap;
        this.e = btnTabConvert;
        this.f = btnTabList;
        this.g = etValue;
        // The chained assignment makes h and fromDropdown the same object, so an adapter or text
        // set through one name is seen through the other.
        this.h = this.fromDropdown = actFromUnit;
        this.i = actSystem;
        // j and toDropdown are aliased the same way. i, between them, holds actSystem and has no
        // second name.
        this.j = this.toDropdown = actToUnit;
        this.k = layoutConvert;
        this.l = layoutList;
        this.m = tilValue;
        this.n = topAppBar;
        this.o = tvEmpty;
        this.p = tvResult;
    }
}
