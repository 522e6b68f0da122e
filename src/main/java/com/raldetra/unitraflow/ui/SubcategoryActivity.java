/*
 * Shows the measurement-system tabs for one main conversion category, together with its toolbar,
 * bottom navigation, two action buttons and an optional banner ad. The "extra_main_id" intent
 * extra, which defaults to "length", drives two separate switches. The first picks the tabs and
 * the second picks the toolbar title. The tabs go to an OptionListAdapter with a
 * ConceptClickListener bound to this activity. The system button is enabled only when a count of
 * system options for the main id reaches two. The small factory methods build the common All,
 * Metric, US and Imperial tabs.
 */
package com.raldetra.unitraflow.ui;

import listeners.ConceptClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.room.M_2;

import app.ads.load.AdManager;
import app.history.ui.OptionListAdapter;
import app.history.ui.SubcategoryClickListener;
import app.history.ui.SubcategoryTab;

import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.SystemTag;

import databinding.ActivitySubcategoryBinding;

import debugtools.AppLog;

import androidx.appcompat.app.AppCompatActivity;

import navigation.BottomNavHelper;

import java.util.ArrayList;
import java.util.List;

public class SubcategoryActivity extends AppCompatActivity {

    public ActivitySubcategoryBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView, and every view below is reached
        // through it.
        binding = ActivitySubcategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppLog.logNavigation(this, "SubcategoryActivity");
        // Initialized here, before showBanner may be called at the end of onCreate.
        AdManager.initialize(this);


        // 1. Hangi sayfadan gelindiğini al
        String mainId = getIntent().getStringExtra("extra_main_id");
        // A missing extra is treated as the length category for tabs, title and buttons.
        if (mainId == null) mainId = "length";


        // 2. Alt Kategorileri Listeye Ekle
        List<SubcategoryTab> subMenuItems = new ArrayList<>();

        // Tabs are added in the order listed. Temperature and time get only an All tab, while
        // length also gets UK and astronomical tabs built inline.
        switch (mainId) {
            case "temperature":
                subMenuItems.add(createAllTab(Category.TEMPERATURE));
                break;
            case "time":
                subMenuItems.add(createAllTab(Category.TIME));
                break;

            case "length":
                subMenuItems.add(createAllTab(Category.LENGTH));
                subMenuItems.add(createMetricTab(Category.LENGTH));
                subMenuItems.add(createUsTab(Category.LENGTH));
                subMenuItems.add(new SubcategoryTab(R.string.system_uk_label, R.string.system_uk_desc, R.drawable.ic_ruler_length, Category.LENGTH, SystemTag.UK.name()));
                subMenuItems.add(new SubcategoryTab(R.string.system_astro_label, R.string.system_astro_desc, R.drawable.ic_astro_filter, Category.LENGTH, SystemTag.ASTRO.name()));
                break;

            case "mass":
                subMenuItems.add(createAllTab(Category.MASS));
                subMenuItems.add(createMetricTab(Category.MASS));
                subMenuItems.add(createUsTab(Category.MASS));
                break;

            case "volume":
                subMenuItems.add(createAllTab(Category.VOLUME));
                subMenuItems.add(createMetricTab(Category.VOLUME));
                subMenuItems.add(createUsTab(Category.VOLUME));
                subMenuItems.add(createImperialTab(Category.VOLUME));
                break;

            case "area":
                subMenuItems.add(createAllTab(Category.AREA));
                subMenuItems.add(createMetricTab(Category.AREA));
                subMenuItems.add(createUsTab(Category.AREA));
                break;

            case "speed":
                subMenuItems.add(createAllTab(Category.SPEED));
                subMenuItems.add(createMetricTab(Category.SPEED));
                subMenuItems.add(createUsTab(Category.SPEED));
                subMenuItems.add(createImperialTab(Category.SPEED));
                break;

            case "pressure":
                subMenuItems.add(createAllTab(Category.PRESSURE));
                subMenuItems.add(createMetricTab(Category.PRESSURE));
                subMenuItems.add(createUsTab(Category.PRESSURE));
                break;

            case "data":
                // Same values as createAllTab(Category.DATA), built inline next to the two
                // digital-system tabs.
                subMenuItems.add(new SubcategoryTab(R.string.system_all_label, R.string.system_all_desc, R.drawable.ic_sm_all, Category.DATA, "ALL"));
                subMenuItems.add(new SubcategoryTab(R.string.system_digital_si_label, R.string.system_digital_si_desc, R.drawable.ic_sm_digital, Category.DATA, SystemTag.DIGITAL_SI.name()));
                subMenuItems.add(new SubcategoryTab(R.string.system_digital_iec_label, R.string.system_digital_iec_desc, R.drawable.ic_sm_disk, Category.DATA, SystemTag.DIGITAL_IEC.name()));
                break;

            case "flow":
                subMenuItems.add(createAllTab(Category.FLOW_RATE));
                subMenuItems.add(createMetricTab(Category.FLOW_RATE));
                subMenuItems.add(createUsTab(Category.FLOW_RATE));
                break;

            case "fuel":
                subMenuItems.add(createAllTab(Category.FUEL_ECONOMY));
                subMenuItems.add(createMetricTab(Category.FUEL_ECONOMY));
                subMenuItems.add(createUsTab(Category.FUEL_ECONOMY));
                subMenuItems.add(createImperialTab(Category.FUEL_ECONOMY));
                break;

            case "energy_power":
            // Any unknown id shares this branch with "energy_power", giving separate "ALL" tabs
            // for ENERGY and POWER.
            default:
                subMenuItems.add(new SubcategoryTab(R.string.system_energy_all_label, R.string.system_energy_all_desc, R.drawable.ic_energy_bolt, Category.ENERGY, "ALL"));
                subMenuItems.add(new SubcategoryTab(R.string.system_power_all_label, R.string.system_power_all_desc, R.drawable.ic_sm_energy_power, Category.POWER, "ALL"));
                break;
        }

        // Adapter
        binding.recyclerView.setAdapter(new OptionListAdapter(subMenuItems, new ConceptClickListener(13, this), 1));

        // 4. Toolbar Ayarı
        int titleRes;
        // Unknown ids fall back to the brand name title. For example "foo" shows the energy and
        // power tabs under the brand title.
        switch (mainId) {
            case "temperature": titleRes = R.string.title_temperature; break;
            case "length":      titleRes = R.string.title_length; break;
            case "mass":        titleRes = R.string.title_mass; break;
            case "speed":       titleRes = R.string.title_speed; break;
            case "data":        titleRes = R.string.title_data; break;
            case "area":        titleRes = R.string.title_area; break;
            case "energy_power":titleRes = R.string.title_energy_power; break;
            case "volume":      titleRes = R.string.title_volume; break;
            case "pressure":    titleRes = R.string.title_pressure; break;
            case "fuel":        titleRes = R.string.title_fuel; break;
            case "flow":        titleRes = R.string.title_flow; break;
            case "time":        titleRes = R.string.title_time; break;
            default:            titleRes = R.string.brand_name;
        }

        M_2.r(this, binding.toolbar, getString(titleRes), true);

        BottomNavHelper.setup(this, binding.bottomNav, R.id.nav_home);

        // Click Listeners
        binding.primaryButton.setOnClickListener(new SubcategoryClickListener(this, mainId, 0));
        binding.systemButton.setOnClickListener(new SubcategoryClickListener(this, mainId, 1));

        // Only "mass" takes its option list from a different lookup; every other id uses one call
        // with the main id.
        int systemOptionCount = "mass".equals(mainId)
                ? d2_2.h(this, mainId, d2_2.i(this)).size()
                : d2_2.g(this, mainId).size();
        // Fewer than two options means there is nothing to switch between. The button is then
        // disabled and dimmed to 60% opacity.
        binding.systemButton.setEnabled(systemOptionCount >= 2);
        if (systemOptionCount < 2) {
            binding.systemButton.setAlpha(0.6f);
        }

        // Show banner ad if enabled in config
        if (getResources().getBoolean(R.bool.ad_show_alt_category_banner)) {
            AdManager.showBanner(this, binding.adContainer);
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an "ALL" tab, with a plain string tag instead of a SystemTag name. The factories
     * below differ only in label, description, icon and tag.
     */
    public static SubcategoryTab createAllTab(Category category) {
        return new SubcategoryTab(R.string.system_all_label, R.string.system_all_desc, R.drawable.ic_sm_all, category, "ALL");
    }

    public static SubcategoryTab createMetricTab(Category category) {
        return new SubcategoryTab(R.string.system_metric_label, R.string.system_metric_desc, R.drawable.ic_sm_metric, category, SystemTag.METRIC.name());
    }

    public static SubcategoryTab createUsTab(Category category) {
        return new SubcategoryTab(R.string.system_us_label, R.string.system_us_desc, R.drawable.ic_sm_us, category, SystemTag.US.name());
    }

    public static SubcategoryTab createImperialTab(Category category) {
        return new SubcategoryTab(R.string.system_imperial_label, R.string.system_imperial_desc, R.drawable.ic_sm_imperial, category, SystemTag.IMPERIAL.name());
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return true;
    }
}
