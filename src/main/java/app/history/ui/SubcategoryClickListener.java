/*
 * Click listener on SubcategoryActivity that builds an Intent for the category's list or convert
 * screen, starts it and applies a fade transition. Every launch carries the category ID as
 * extra_main_id, and the non-volume screens also get extra_category_id and a start tab.
 */
package app.history.ui;

import android.content.Intent;
import android.view.View;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.AreaStudioActivity;
import com.raldetra.unitraflow.ui.MassSetsActivity;
import com.raldetra.unitraflow.ui.PersonalizeUnitsActivity;
import com.raldetra.unitraflow.ui.SubcategoryActivity;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

/**
 * Mode 0 opens the list screen and other modes open the convert screen. Volume uses its own
 * activities, mass converts in MassSetsActivity, and the rest use AreaStudioActivity with a start tab.
 */
public final class SubcategoryClickListener implements View.OnClickListener {
  public final int mode;
  public final SubcategoryActivity activity;
  public final String categoryId;

  public SubcategoryClickListener(
      final SubcategoryActivity activity,
      final String categoryId,
      final int mode
  ) {
    this.mode = mode;
    this.activity = activity;
    this.categoryId = categoryId;
  }

  @Override
  public final void onClick(final android.view.View view) {
    final String categoryId = this.categoryId;
    final SubcategoryActivity activity = this.activity;

    switch (mode) {
        case 0:
            Intent listIntent;
            // For volume the list screen is PersonalizeUnitsActivity, and it gets neither a start
            // tab nor a category extra.
            if ("volume".equals(categoryId)) {
                listIntent = new Intent(activity, PersonalizeUnitsActivity.class);
                listIntent.putExtra("extra_main_id", categoryId);
            } else {
                listIntent = new Intent(activity, AreaStudioActivity.class);
                listIntent.putExtra("extra_start_tab", "list");
                listIntent.putExtra("extra_category_id", categoryId);
            }
            // Putting the same key again replaces the earlier value, so volume ends up with a
            // single extra_main_id.
            listIntent.putExtra("extra_main_id", categoryId);
            activity.startActivity(listIntent);

            // The fade must follow startActivity to replace the default transition for this
            // launch.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            break;
        default:
            Intent convertIntent;
            // Volume's convert screen is VolumeCarouselActivity, and it carries only
            // extra_main_id.
            if ("volume".equals(categoryId)) {
            convertIntent = new Intent(activity, VolumeCarouselActivity.class);
            } else {
                // Mass goes to MassSetsActivity and every other non-volume category to
                // AreaStudioActivity, both on the convert tab, e.g. "length" opens
                // AreaStudioActivity on convert.
                convertIntent = new Intent(activity, "mass".equals(categoryId) ? MassSetsActivity.class : AreaStudioActivity.class);
                convertIntent.putExtra("extra_start_tab", "convert");
                convertIntent.putExtra("extra_category_id", categoryId);
            }

            convertIntent.putExtra("extra_main_id", categoryId);
            activity.startActivity(convertIntent);

            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            break;
    }

  }
}
