package navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.QuickConvertPersonalActivity;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

import app.history.ui.MenuAndSheetHandler;

/**
 * The screens' bottom navigation: home (the main screen), convert, personal units and the volume
 * carousel.
 */
public final class BottomNavHelper {

    /** Marks the screen's own item, then lets a tapped item open its screen. */
    public static void setup(AppCompatActivity activity, BottomNavigationView nav, int selectedId) {
        nav.setSelectedItemId(selectedId);
        nav.setOnItemSelectedListener(new MenuAndSheetHandler(selectedId, activity));
    }

    public static void bind(AppCompatActivity activity, BottomNavigationView nav, int selectedId) {
        setup(activity, nav, selectedId);
    }

    /** Opens the item's screen; the screen already shown is not opened again. */
    public static void navigate(int id, AppCompatActivity activity) {
        Class<? extends Activity> target;
        if (id == R.id.nav_home) target = MainActivity.class;
        else if (id == R.id.nav_convert) target = ConverterActivity.class;
        else if (id == R.id.nav_personalized) target = QuickConvertPersonalActivity.class;
        else if (id == R.id.nav_volume_carousel) target = VolumeCarouselActivity.class;
        else return;
        if (target == activity.getClass()) return;
        Intent intent = new Intent(activity, target);
        if (target == MainActivity.class) {
            intent.putExtra("extra_start_tab", R.id.tab_home);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
    }
}
