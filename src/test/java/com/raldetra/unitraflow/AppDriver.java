package com.raldetra.unitraflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric for a person to drive (see README). Not part of the test run:
 * run it with -Dtest=AppDriver. Properties: drive.activity (class name, default the launcher),
 * drive.extras ("key=value,key=value"; an integer value is put as an int, "@id/name" as that id),
 * drive.steps (";"-separated: tap:ID_OR_TEXT, type:ID=TEXT, pick:ID=ITEM_TEXT, nav:ITEM_ID,
 * row:LIST_ID=POSITION, back).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppDriver {

    @Test
    public void drive() throws Exception {
        Activity activity = start(System.getProperty("drive.activity", MainActivity.class.getName()),
                System.getProperty("drive.extras", ""));
        print("start", activity);
        for (String step : System.getProperty("drive.steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            activity = run(activity, step.trim());
            print(step.trim(), activity);
        }
        screenshot(activity, new File("target/drive.png"));
    }

    private static Activity start(String className, String extras) throws Exception {
        Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            if (value.startsWith("@id/")) intent.putExtra(key, id(value.substring(4)));
            else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    private static Activity run(Activity activity, String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        View root = activity.getWindow().getDecorView();
        switch (verb) {
            case "tap": {
                View v = find(root, name);
                if (v == null) throw new IllegalArgumentException("no view " + name);
                v.performClick();
                break;
            }
            case "type":
                ((EditText) shown(root, id(name))).setText(value);
                break;
            case "pick": {
                AutoCompleteTextView field = (AutoCompleteTextView) shown(root, id(name));
                ListAdapter adapter = field.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (String.valueOf(adapter.getItem(i)).contains(value)) {
                        field.setText(String.valueOf(adapter.getItem(i)), false);
                        field.setListSelection(i);
                        if (field.getOnItemClickListener() != null) {
                            field.getOnItemClickListener().onItemClick(null, field, i, adapter.getItemId(i));
                        }
                        break;
                    }
                }
                break;
            }
            case "nav":
                navigationBar(root).setSelectedItemId(id(name));
                break;
            case "row": {
                RecyclerView list = (RecyclerView) shown(root, id(name));
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(Integer.parseInt(value));
                if (holder == null) throw new IllegalArgumentException("no row " + value + " in " + name);
                holder.itemView.performClick();
                break;
            }
            case "back":
                activity.onBackPressed();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            try {
                Activity started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle();
                return started;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    private static int id(String name) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    private static View find(View root, String idOrText) {
        int id = id(idOrText);
        View v = id != 0 ? shown(root, id) : null;
        return v != null ? clickable(v) : findText(root, idOrText);
    }

    /** The first view with this id that is shown (hidden tabs may hold views with the same id). */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view itself when it takes clicks, else its nearest ancestor that does. */
    private static View clickable(View v) {
        View clickable = v;
        while (clickable != null && !clickable.isClickable()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        return clickable != null ? clickable : v;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()))) {
            return clickable(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static NavigationBarView navigationBar(View v) {
        if (v instanceof NavigationBarView) return (NavigationBarView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NavigationBarView found = navigationBar(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(String step, Activity activity) {
        StringBuilder out = new StringBuilder("== ").append(step).append(" -> ")
                .append(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() == 0 && v instanceof EditText) text = "[" + ((EditText) v).getHint() + "]";
            if (text != null && text.length() > 0) {
                String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
                out.append("  ").append(name).append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** Lets background tasks finish and runs what they post, with the frames that follow. */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
