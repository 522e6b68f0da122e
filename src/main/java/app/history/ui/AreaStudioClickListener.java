/*
 * Handles three clicks on the area screen by mode: 0 and 1 call showTab with true and false, and
 * any other mode opens PersonalizeUnitsActivity for the category the screen currently holds.
 */
package app.history.ui;

import android.content.Intent;
import android.view.View;

import com.raldetra.unitraflow.ui.AreaStudioActivity;
import com.raldetra.unitraflow.ui.PersonalizeUnitsActivity;

public final class AreaStudioClickListener implements View.OnClickListener {
    public final int mode;
    public final AreaStudioActivity activity;

    public AreaStudioClickListener(AreaStudioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AreaStudioActivity a = this.activity;
        switch (mode) {
            case 0:
                int i0 = AreaStudioActivity.DEFAULT_INDEX;
                a.showTab(true);
                break;
            case 1:
                int i1 = AreaStudioActivity.DEFAULT_INDEX;
                a.showTab(false);
                break;
            default:
                // The category is read at click time, so a category change after the listener was
                // built is still passed on.
                String currentMainId = a.categoryId;
                int i2 = PersonalizeUnitsActivity.DEFAULT_INDEX;
                Intent i = new Intent(a, PersonalizeUnitsActivity.class);
                i.putExtra("extra_main_id", currentMainId);
                a.startActivity(i);
                // Both animations are raw resource ids; the call must follow startActivity
                // directly to replace the default transition.
                a.overridePendingTransition(2130772013, 2130772014);
                break;
        }
    }
}
