/*
 * Binds the area studio screen's views from one inflated layout. inflate casts the layout root to
 * LinearLayout, and the constructor then looks up each child by id under that root. The two tab
 * buttons sit alongside listPanel and convertPanel, and these panels hold the results list and the
 * unit and value inputs.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldetra.unitraflow.R;

/**
 * Views of activity_area_studio (AreaStudioActivity): a list panel with the conversions and a
 * convert panel with the source unit and the value.
 */
public final class AreaStudioBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final BottomNavigationView bottomNav;
    public final FrameLayout bannerFrame;
    public final MaterialButton listTabButton;
    public final MaterialButton convertTabButton;
    public final MaterialButton extraButton;
    public final RecyclerView resultsList;
    public final TextInputEditText inputField;
    public final TextView emptyText;
    public final TextInputLayout unitDropdownLayout;
    /**
     * unitDropdownLayout is the TextInputLayout wrapper and unitDropdown the dropdown field inside
     * it; each is looked up by its own id.
     */
    public final MaterialAutoCompleteTextView unitDropdown;
    public final LinearLayout listPanel;
    public final LinearLayout convertPanel;

    /**
     * Each lookup searches the whole tree under root, and an id the layout lacks leaves its field
     * null.
     */
    private AreaStudioBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        bottomNav = root.findViewById(R.id.bottomNav);
        bannerFrame = root.findViewById(R.id.bannerFrame);
        listTabButton = root.findViewById(R.id.listTabButton);
        convertTabButton = root.findViewById(R.id.convertTabButton);
        extraButton = root.findViewById(R.id.extraButton);
        resultsList = root.findViewById(R.id.resultsList);
        inputField = root.findViewById(R.id.inputField);
        emptyText = root.findViewById(R.id.emptyText);
        unitDropdownLayout = root.findViewById(R.id.unitDropdownLayout);
        unitDropdown = root.findViewById(R.id.unitDropdown);
        listPanel = root.findViewById(R.id.listPanel);
        convertPanel = root.findViewById(R.id.convertPanel);
    }

    public static AreaStudioBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's top element is not a LinearLayout, so
        // that element and the root field's type must change together.
        return new AreaStudioBinding((LinearLayout) inflater.inflate(R.layout.activity_area_studio, null, false));
    }

    /**
     * Returns the same LinearLayout on every call.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
