package com.raldetra.unitraflow.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app does, follows the screens they open, waits for background loads. */
public final class Screens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The launcher, switched to a tab of its bottom navigation. */
    public static MainActivity main(int tabId) {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(tabId);
        idle();
        return main;
    }

    /** The converter as the app starts it; extras are given as name, value pairs. */
    public static ConverterActivity converter(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverterActivity.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(ConverterActivity.class, intent);
    }

    /** The category screen, as the categories tab opens it. */
    public static SubcategoryActivity category(String mainId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubcategoryActivity.class);
        intent.putExtra("extra_main_id", mainId);
        return start(SubcategoryActivity.class, intent);
    }

    /**
     * The detail screen of the one library result for the query: the app started, the library tab
     * searched and its row tapped.
     */
    public static UnitDetailActivity detail(String query) {
        MainActivity main = main(R.id.tab_packs);
        ((EditText) main.findViewById(R.id.inputQuery)).setText(query);
        RecyclerView results = main.findViewById(R.id.recyclerResults);
        waitFor("one result for " + query, () -> main.detailTab.resultCount == 1 && results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        return start(UnitDetailActivity.class, opened(main, UnitDetailActivity.class));
    }

    /** The screen the last click started, checked to be of the given type. */
    public static Intent opened(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view, then starts the screen the click opened, which must be of the given type. */
    public static <T extends Activity> T click(Activity from, int viewId, Class<T> type) {
        click(from.findViewById(viewId));
        return start(type, opened(from, type));
    }

    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** Idles the main looper until the condition holds (a background task posts its result), at most 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the list out and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    public static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    /** The text of the view with the given id in each row of the list. */
    public static List<String> column(RecyclerView list, int viewId) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** Picks the dropdown item whose text is the label, as a tap on it does. */
    public static void pick(AutoCompleteTextView field, String label) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                field.setText(label, false);
                field.getOnItemClickListener().onItemClick(null, field, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Picks the item at position as the platform does: the field takes the item's String form, then the listener runs. */
    public static void pickAt(AutoCompleteTextView field, int position) {
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        field.getOnItemClickListener().onItemClick(null, field, position, position);
    }

    /** Saves a personal list, e.g. key "cat_length", value "[\"m\",\"km\"]". */
    public static void save(String key, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("uf_personal_units", Context.MODE_PRIVATE)
                .edit().putString(key, json).commit();
    }

    public static String saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("uf_personal_units", Context.MODE_PRIVATE)
                .getString(key, null);
    }
}
