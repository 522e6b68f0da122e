package listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.PersonalizeUnitsActivity;
import com.raldetra.unitraflow.ui.PersonalizeUnitsForSetActivity;

import java.util.List;
import java.util.Set;

/**
 * Carries its host to the lists and rows that report back to it. Mode 5 is the main screen's
 * bottom navigation; modes 11 and 12 add or remove a tapped unit in a personal selection. The
 * other modes (7, 9, 10, 13, ...) only hand the host on to the row click listeners.
 */
public final class ConceptClickListener implements NavigationBarView.OnItemSelectedListener {
    public final int mode;
    public final Object host;

    public ConceptClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Mode 5: each tab shows its fragment with the subtitle MainActivity gives it at start. The
     * packs tab is the library (HistoryFragment).
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        MainActivity activity = (MainActivity) host;
        int id = item.getItemId();
        if (id == R.id.tab_search) {
            activity.showTab(activity.searchTab, activity.getString(R.string.nav_search));
        } else if (id == R.id.tab_favorites) {
            activity.showTab(activity.packsTab, activity.getString(R.string.sub_title_favorites));
        } else if (id == R.id.tab_settings) {
            activity.showTab(activity.settingsTab, activity.getString(R.string.nav_settings));
        } else if (id == R.id.tab_packs) {
            activity.showTab(activity.detailTab, activity.getString(R.string.nav_packs));
        } else {
            activity.showTab(activity.homeTab, activity.getString(R.string.app_subtitle));
        }
        return true;
    }

    /**
     * Modes 11 and 12: a selected unit is dropped from the selection, any other is appended to it,
     * then the lists (and, for a set, the count) redraw.
     */
    public void onItemSelected(UnitDef unit) {
        if (mode == 11) {
            PersonalizeUnitsActivity activity = (PersonalizeUnitsActivity) host;
            toggle(activity.selectedIds, activity.selectedUnits, unit);
            activity.selectedAdapter.notifyDataSetChanged();
            activity.pickerAdapter.notifyDataSetChanged();
        } else if (mode == 12) {
            PersonalizeUnitsForSetActivity activity = (PersonalizeUnitsForSetActivity) host;
            toggle(activity.selectedIds, activity.selectedUnits, unit);
            activity.refreshCounts();
        }
    }

    static void toggle(Set<String> ids, List<UnitDef> units, UnitDef unit) {
        if (ids.remove(unit.id)) {
            for (int i = units.size() - 1; i >= 0; i--) {
                if (unit.id.equals(units.get(i).id)) units.remove(i);
            }
        } else {
            ids.add(unit.id);
            units.add(unit);
        }
    }
}
