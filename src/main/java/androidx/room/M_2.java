package androidx.room;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The screens' toolbar: it becomes the action bar under the app's title, with the screen's
 * subtitle, and with showUp an Up arrow that goes back (to the manifest parent, else by closing).
 */
public final class M_2 {

    public static void r(AppCompatActivity activity, MaterialToolbar toolbar, String subtitle, boolean showUp) {
        activity.setSupportActionBar(toolbar);
        toolbar.setSubtitle(subtitle);
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showUp);
        if (showUp) {
            toolbar.setNavigationOnClickListener(v -> {
                if (!activity.onSupportNavigateUp()) activity.finish();
            });
        }
    }
}
