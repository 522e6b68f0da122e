/*
 * Holds the subcategory screen's views, found once by id in the inflated layout. The constructor
 * is private, so the only way to get a binding is through inflate, which builds the layout and
 * fills every field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.raldetra.unitraflow.R;

/**
 * Views of activity_subcategory (SubcategoryActivity).
 */
public final class ActivitySubcategoryBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final BottomNavigationView bottomNav;
    public final MaterialButton primaryButton;
    public final MaterialButton systemButton;
    public final FrameLayout adContainer;

    /**
     * findViewById returns null for an id the layout lacks, and that null is stored unchanged.
     */
    private ActivitySubcategoryBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
        toolbar = root.findViewById(R.id.toolbar);
        bottomNav = root.findViewById(R.id.bottomNav);
        primaryButton = root.findViewById(R.id.primaryButton);
        systemButton = root.findViewById(R.id.systemButton);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivitySubcategoryBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must attach
        // getRoot() itself, for example as the content view.
        return new ActivitySubcategoryBinding(inflater.inflate(R.layout.activity_subcategory, null, false));
    }

    public View getRoot() {
        return root;
    }
}
