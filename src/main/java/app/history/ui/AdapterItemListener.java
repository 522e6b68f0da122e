/*
 * Reacts to a list item click on one of two converter screens, picked by the mode passed in: mode
 * 0 stores the position as an AreaStudioActivity's selected index and reconverts, and any other
 * mode makes the position a VolumeCarouselActivity's source unit, shows its label and reconverts.
 * The target must be the type its mode expects, or the cast throws ClassCastException.
 */
package app.history.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager2.widget.ViewPager2;

import com.raldetra.unitraflow.ui.AreaStudioActivity;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

public final class AdapterItemListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity target;

    public AdapterItemListener(int mode, androidx.appcompat.app.AppCompatActivity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                AreaStudioActivity a = (AreaStudioActivity) target;
                a.selectedIndex = position;
                a.convertInput();
                break;
            default:
                VolumeCarouselActivity v = (VolumeCarouselActivity) target;
                v.fromIndex = position;
                v.binding.f.setText(v.unitLabel(v.units.get(position)), false);
                // Picking the same unit on both sides moves the target to another one.
                if (!(position != v.toIndex)) {
                    // Position 0 moves the target to 1 and any other position moves it to 0, e.g.
                    // picking 0 while toIndex is 0 gives toIndex 1.
                    int newTo = (position == 0) ? 1 : 0;
                    v.toIndex = newTo;
                    ((ViewPager2) v.binding.pager).setCurrentItem(newTo, true);
                }
                v.convert();
                break;
        }
    }
}
