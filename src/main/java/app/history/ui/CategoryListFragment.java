/*
 * Fragment that, once its layout is inflated, finds the ad container and the category list, shows
 * or hides a banner according to a boolean resource, and fills the list with twelve fixed
 * categories. If either view is missing, it throws a NullPointerException naming the first ID that
 * was not found. The ViewPair held in binding is set in onViewCreated and cleared in
 * onDestroyView, so it is only valid while the view exists.
 */
package app.history.ui;

import android.view.View;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.raldetra.unitraflow.R;
import app.ads.load.AdManager;
import holders.ViewPair;
import screens.CategoryItem;
import listeners.ConceptClickListener;
import views.ViewFinder;

public class CategoryListFragment extends Fragment {

  public ViewPair binding;

  public CategoryListFragment() {

    // Passing the layout to the Fragment constructor lets the base class inflate it, so
    // onViewCreated receives the already inflated root.
    super(R.layout.fragment_category_list);
  }

  @Override
  public final void onViewCreated(final android.view.View view, final Bundle savedInstanceState) {

    // missingId tracks which lookup is in progress, so the message at the end names the view that
    // was not found: adContainer first, then list.
    int missingId = R.id.adContainer;
      FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(view, R.id.adContainer);

    if (container != null) {
      missingId = R.id.list;
        RecyclerView list1 = (RecyclerView) ViewFinder.findChildViewById(view, R.id.list);

        if (list1 != null) {
          final LinearLayout root = (LinearLayout) view;
          // binding.first holds the ad container and binding.second the list; the casts below
          // depend on this order.
          binding = new ViewPair(container, list1, 5, false);

          // When ads_enabled is false the container is set GONE, so it takes no space in the
          // layout.
          if (requireContext().getResources().getBoolean(R.bool.ads_enabled)) {
          AdManager.showBanner(requireActivity(), (FrameLayout) binding.first);
          ((FrameLayout) binding.first).setVisibility(android.view.View.VISIBLE);
          } else {
          ((FrameLayout) binding.first).setVisibility(android.view.View.GONE);
        }

        // Each entry pairs a string key with a title string resource and an icon drawable.
        final ArrayList categories = new ArrayList();
          categories.add(new CategoryItem("length", R.string.cat_length, R.drawable.ic_ruler));
          categories.add(new CategoryItem("area", R.string.cat_area, R.drawable.ic_home_area));
          categories.add(new CategoryItem("volume", R.string.cat_volume, R.drawable.ic_home_volume));

          categories.add(new CategoryItem("mass", R.string.cat_mass, R.drawable.ic_scale));
          categories.add(new CategoryItem("temperature", R.string.cat_temperature, R.drawable.ic_thermo));
          categories.add(new CategoryItem("speed", R.string.cat_speed, R.drawable.ic_speed));

          categories.add(new CategoryItem("time", R.string.cat_time, R.drawable.ic_clock));
          categories.add(new CategoryItem("pressure", R.string.cat_pressure, R.drawable.ic_pressure));
          categories.add(new CategoryItem("energy_power", R.string.cat_energy_power, R.drawable.ic_bolt_spark));

          categories.add(new CategoryItem("data", R.string.cat_data, R.drawable.ic_wifi));
          categories.add(new CategoryItem("fuel", R.string.cat_fuel, R.drawable.ic_local_gas_station));
          categories.add(new CategoryItem("flow", R.string.cat_flow, R.drawable.ic_cloud));

          ((RecyclerView) binding.second)
              .setAdapter(new OptionListAdapter(categories, new ConceptClickListener(9, this), 0));
        // Returning here skips the exception below, which is reached only when one of the two
        // lookups returned null.
        return;

        }
    }

    String message = "Missing required view with ID: ";
    message = message.concat(view.getResources().getResourceName(missingId));

    throw new NullPointerException(message);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference once the view is destroyed keeps the fragment from holding the old
    // views while it has no view.
    binding = null;
  }
}
