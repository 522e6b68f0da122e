/*
 * Volume-only converter screen: it inflates its layout, checks that each required child view
 * exists, builds a binding from them, and then sets up the toolbar, the bottom navigation and a
 * delayed start task. The view checks form a chain of nested null tests, and the first missing
 * view leaves id pointing at it for the error message at the end. convert() reads the entered
 * number, repairs fromIndex and toIndex against the units list, and writes the converted value and
 * the target unit's label. It writes a dash when the input or the conversion fails.
 */
package com.raldetra.unitraflow.ui;

import callbacks.DelayedStartTask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.M_2;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import navigation.BottomNavHelper;

import databinding.VolumeCarouselBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import app.units.UnitRegistry;

import androidx.appcompat.app.AppCompatActivity;

import debugtools.AppLog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import text.TextFormat;

public class VolumeCarouselActivity extends AppCompatActivity {

    public VolumeCarouselBinding binding;
    public final Category category = Category.VOLUME;
    /**
     * convert() returns without any output until this list holds at least two units.
     */
    public final ArrayList<UnitDef> units = new ArrayList<>();
    /**
     * Positions in units for the source and target units; convert() repairs out-of-range or equal
     * values before it uses them.
     */
    public int fromIndex = 0;
    public int toIndex = 1;
    /**
     * Uses grouping separators and up to six fraction digits with no trailing zeros, so 1234.5
     * formats as 1,234.5; the symbols follow the default locale.
     */
    public final DecimalFormat formatter = new DecimalFormat("#,##0.######");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root can be given to setContentView only after all
        // views have been checked.
        View root = getLayoutInflater().inflate(R.layout.activity_volume_carousel, null, false);
        // id is updated before each lookup, so a null result leaves it naming the missing view for
        // the exception below.
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (adContainer != null) {
            id = R.id.bottomNav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(root, id);
            if (bottomNav != null) {
                id = R.id.btnSwap;
                MaterialButton btnSwap = (MaterialButton) ViewBindings.findChildViewById(root, id);
                if (btnSwap != null) {
                    id = R.id.etValue;
                    TextInputEditText etValue = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                    if (etValue != null) {
                        id = R.id.pager;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, id);
                        if (pager != null) {
                            id = R.id.spinnerUnit;
                            MaterialAutoCompleteTextView spinnerUnit =
                                    (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(root, id);
                            if (spinnerUnit != null) {
                                id = R.id.tilUnit;
                                TextInputLayout tilUnit = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                                if (tilUnit != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                                    if (toolbar != null) {
                                        id = R.id.tvHeader;
                                        TextView tvHeader = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (tvHeader != null) {
                                            id = R.id.tvResult;
                                            TextView tvResult = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (tvResult != null) {
                                                id = R.id.tvUnitLabel;
                                                TextView tvUnitLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tvUnitLabel != null) {
                                                    // The root is cast to LinearLayout, and the binding
                                                    // receives it plus all eleven child views in this
                                                    // order.
                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                    binding = new VolumeCarouselBinding(rootLayout, adContainer, bottomNav, btnSwap,
                                                            etValue, pager, spinnerUnit, tilUnit, toolbar, tvHeader,
                                                            tvResult, tvUnitLabel);
                                                    setContentView(rootLayout);

                                                    AppLog.logNavigation(this, "VolumeCarousel");

                                                    M_2.r(this, (MaterialToolbar) binding.h, getString(R.string.volume_carousel_title), true);
                                                    ((MaterialToolbar) binding.h).setSubtitle(getString(R.string.carousel_unit_volume));

                                                    BottomNavHelper.setup(this, (BottomNavigationView) binding.b, R.id.nav_volume_carousel);

                                                    // The start task is posted to the main looper with a
                                                    // 150 ms delay, so it runs only after onCreate has
                                                    // returned.
                                                    Looper mainLooper = Looper.getMainLooper();
                                                    new Handler(mainLooper)
                                                            .postDelayed(new DelayedStartTask(15, this), 150);
                                                    // Returning here skips the exception, which is
                                                    // reached only when a lookup above returned null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    public static final int INITIAL_INDEX = 0;

    /**
     * nameRaw takes priority over the nameRes string. When the symbol is not blank, the builder
     * already holds the name and " (", and appendAndBuild gets the symbol and ")". A null unit
     * gives "".
     */
    public final String unitLabel(UnitDef u) {
        if (u == null) return "";
        String nm = u.nameRaw;
        if (nm == null) nm = getString(u.nameRes);
        if (u.symbol != null && !u.symbol.trim().isEmpty()) {
            return TextFormat.appendAndBuild(new StringBuilder().append(nm).append(" ("),
                    u.symbol,
                    ")");
        }
        return nm;
    }

    public final void convert() {
        // Fewer than two units leave no distinct target, so nothing is written.
        if (units.size() < 2) return;

        double value;
        try {
            Editable text = ((TextInputEditText) binding.d).getText();
            // Null or blank text shows a dash. A comma is accepted as the decimal separator, so
            // "2,5" parses as 2.5, and text that cannot be parsed also ends with a dash.
            String s = text != null ? ((TextInputEditText) binding.d).getText().toString().trim() : "";
            if (s.isEmpty()) {
                ((TextView) binding.j).setText("—");
                return;
            }
            value = Double.parseDouble(s.replace(',', '.'));
        } catch (Exception e) {
            ((TextView) binding.j).setText("—");
            return;
        }

        // Out-of-range indices are reset: fromIndex to 0 and toIndex to 1, because the size is at
        // least 2 here and min(1, size - 1) is 1.
        if (fromIndex < 0 || fromIndex >= units.size()) {
            fromIndex = 0;
        }
        if (toIndex < 0 || toIndex >= units.size()) {
            toIndex = Math.min(1, units.size() - 1);
        }
        // When both indices name the same unit, the target moves to 1 if the source is 0 and to 0
        // otherwise; for example from=3 and to=3 makes to 0.
        if (fromIndex == toIndex) {
            // Source and target must differ.
            toIndex = (fromIndex == 0) ? 1 : 0;
        }

        UnitDef fromUnit = units.get(fromIndex);
        UnitDef toUnit = units.get(toIndex);

        // The result is formatted with the target symbol, and a null symbol leaves only the
        // trailing space; the label view gets the target's full label. Any exception shows the
        // dash and leaves the label as it was.
        try {
            double out = UnitRegistry.convert(category, fromUnit, toUnit, value);
            ((TextView) binding.j).setText(formatter.format(out) + " " + (toUnit.symbol != null ? toUnit.symbol : ""));
            ((TextView) binding.k).setText(unitLabel(toUnit));
        } catch (Exception ex) {
            ((TextView) binding.j).setText("—");
        }
    }
}
