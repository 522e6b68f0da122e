/*
 * Bundles the volume carousel screen's views, which the caller passes in. root is kept apart, and
 * the other eleven arguments go into the fields a to k in parameter order.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_volume_carousel (VolumeCarouselActivity), in the order of their ids. The
 * carousel is also reachable as pager.
 */
public final class VolumeCarouselBinding {
    public final LinearLayout root;
    public final FrameLayout a;
    public final BottomNavigationView b;
    public final MaterialButton c;
    public final TextInputEditText d;
    public final ViewPager2 e, pager;
    public final MaterialAutoCompleteTextView f;
    public final TextInputLayout g;
    public final MaterialToolbar h;
    public final TextView i;
    public final TextView j;
    public final TextView k;

    /**
     * Arguments are stored as given, null included. For example, the twelfth argument,
     * tvUnitLabel, ends up in k, while tvHeader and tvResult fill i and j.
     */
    public VolumeCarouselBinding(LinearLayout root, FrameLayout adContainer, BottomNavigationView bottomNav, MaterialButton btnSwap,
              TextInputEditText etValue, ViewPager2 pager, MaterialAutoCompleteTextView spinnerUnit,
              TextInputLayout tilUnit, MaterialToolbar toolbar, TextView tvHeader, TextView tvResult,
              TextView tvUnitLabel) {
        this.root = root;
        this.a = adContainer;
        this.b = bottomNav;
        this.c = btnSwap;
        this.d = etValue;
        // e and pager name one ViewPager2 instance, so an adapter or page change set through
        // either name is seen through the other.
        this.e = this.pager = pager;
        // f holds spinnerUnit and g holds tilUnit; the caller passes them as separate arguments.
        this.f = spinnerUnit;
        this.g = tilUnit;
        this.h = toolbar;
        this.i = tvHeader;
        this.j = tvResult;
        this.k = tvUnitLabel;
    }
}
