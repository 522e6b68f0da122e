/*
 * Click listener for HomeFragment that either changes the selected bottom-navigation tab or
 * launches an activity, depending on the mode fixed at construction.
 */
package app.history.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.StatsActivity;

/**
 * Mode 0 switches the bottom navigation to the categories tab (tab_home). Any other mode opens
 * StatsActivity with a fade.
 */
public final class NavClickListener implements View.OnClickListener {
  public final int mode;
  public final HomeFragment host;

  public NavClickListener(final HomeFragment host, final int mode) {

    this.mode = mode;
    this.host = host;
  }

  @Override
  public final void onClick(final android.view.View view) {
    switch (mode) {
      case 0:
        final HomeFragment home = host;

        // The tab switch only happens when the host activity is MainActivity; under any other
        // activity a mode 0 click does nothing.
        if (home.requireActivity() instanceof MainActivity) {
          final MainActivity activity = (MainActivity) home.requireActivity();

          final BottomNavigationView bottomNav = activity.binding.bottomNavigation;
          // Selecting the item through the view fires its selection listener just as a user tap
          // would, so the tab's own navigation runs.
          bottomNav.setSelectedItemId(R.id.tab_home);

        }
        break;
      default:
        final HomeFragment fragment = host;
        fragment.startActivity(new Intent(fragment.requireContext(),
                StatsActivity.class));
        // The fade must come right after startActivity to replace the default transition for this
        // launch.
        fragment.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
  }
}
