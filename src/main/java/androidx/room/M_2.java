package androidx.room;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The screens' toolbar: it becomes the action bar with the screen's title, and with showUp an Up
 * arrow that goes back (to the manifest parent, else by closing).
 */
public final class M_2 {

    public static void r(AppCompatActivity activity, MaterialToolbar toolbar, String title, boolean showUp) {
        activity.setSupportActionBar(toolbar);
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
            bar.setDisplayHomeAsUpEnabled(showUp);
        }
        if (showUp) {
            toolbar.setNavigationOnClickListener(v -> {
                if (!activity.onSupportNavigateUp()) activity.finish();
            });
        }
    }
}
