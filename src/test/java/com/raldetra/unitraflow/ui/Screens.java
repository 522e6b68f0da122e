package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app does and follows the screens they open. */
final class Screens {

    /** The category screen, as the categories tab opens it. */
    static SubcategoryActivity category(String mainId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubcategoryActivity.class);
        intent.putExtra("extra_main_id", mainId);
        return start(SubcategoryActivity.class, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view, then starts the screen the click opened, which must be of the given type. */
    static <T extends Activity> T click(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Saves a personal list, e.g. key "cat_length", value "[\"m\",\"km\"]". */
    static void save(String key, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("uf_personal_units", Context.MODE_PRIVATE)
                .edit().putString(key, json).commit();
    }

    static String saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("uf_personal_units", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
