/*
 * Runs the carousel screen's setup in one pass once posted. It stops early if the activity is
 * going away, sets up the banner, then fills activity.units from the user's volume list. It then
 * wires the dropdown, pager, value field and swap button to fromIndex, toIndex and convert. The
 * two indices are shared state, and each path here that changes them ends in convert, so the
 * result follows the current pair.
 */
package callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.load.AdManager;
import app.history.ui.AdapterItemListener;
import app.history.ui.UnitSpinnerAdapter;
import app.ui.handlers.FilterWatcher;
import app.ui.handlers.InfoAdapter;
import app.units.UnitRegistry;

import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

import listeners.ConceptClickListener;

import java.util.List;

/**
 * VolumeCarouselActivity's deferred setup (mode 15): banner, the personal volume units, the source
 * unit dropdown, the carousel of target units, the value field and the swap button.
 */
public final class DelayedStartTask implements Runnable {
    /**
     * Only handed on to the ConceptClickListener built for the carousel adapter.
     */
    public final int mode;
    public final VolumeCarouselActivity activity;

    public DelayedStartTask(int mode, VolumeCarouselActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final VolumeCarouselActivity a = activity;
        // The task runs after the activity was set up, so it may already be finishing. Views and
        // ads are then left alone.
        if (a.isFinishing() || a.isDestroyed()) return;

        // Initialization happens before the branch, so it runs even when the ads_banners_enabled
        // resource turns banners off.
        AdManager.initialize(a);
        if (a.getResources().getBoolean(R.bool.ads_banners_enabled)) {
            AdManager.showBanner(a, a.binding.a);
        } else {
            a.binding.a.setVisibility(View.GONE);
        }

        // The personal volume list, in its saved order, resolved on the default volume units.
        UnitRegistry.loadUnits(a);
        List<UnitDef> defaults = UnitRegistry.defaultUnits(a.category);
        a.units.clear();
        // Ids keep their saved order, and each is kept only if a default unit has that id. Unknown
        // ids drop out, and a repeated id adds that unit again.
        for (String id : d2_2.g(a, "volume")) {
            for (UnitDef u : defaults) {
                if (u != null && id.equals(u.id)) {
                    a.units.add(u);
                    break;
                }
            }
        }
        // Converting needs a source slot and a target slot. With fewer than two units, the result
        // shows a dash and nothing else is wired.
        if (a.units.size() < 2) {
            a.binding.j.setText("—");
            return;
        }

        a.binding.f.setAdapter(new UnitSpinnerAdapter(a, a, a.units, 3));
        // fromIndex is used unchecked as an index, so it must be below units.size(), which is at
        // least 2 here.
        a.binding.f.setText(a.unitLabel(a.units.get(a.fromIndex)), false);
        a.binding.f.setOnItemClickListener(new AdapterItemListener(1, a));

        // Each carousel page is a target unit; the page shown is toIndex.
        a.binding.e.setAdapter(new InfoAdapter(a.units, new ConceptClickListener(mode, a)));
        // The jump is unanimated and made before the callback is registered, so setting the start
        // page does not run onPageSelected.
        a.binding.e.setCurrentItem(a.toIndex, false);
        a.binding.e.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                a.toIndex = position;
                a.convert();
            }
        });

        a.binding.d.addTextChangedListener(new FilterWatcher(9, a));
        // Swapping exchanges the indices, so from 0 and to 3 become from 3 and to 0. The dropdown
        // text is reset by hand. When the page actually changes, onPageSelected also fires, sets
        // toIndex to the same value and converts again.
        a.binding.c.setOnClickListener(v -> {
            int from = a.fromIndex;
            a.fromIndex = a.toIndex;
            a.toIndex = from;
            a.binding.f.setText(a.unitLabel(a.units.get(a.fromIndex)), false);
            a.binding.e.setCurrentItem(a.toIndex, true);
            a.convert();
        });
        // Computes the first result for the initial pair, since neither setting the dropdown text
        // nor the silent page jump converted.
        a.convert();
    }
}
