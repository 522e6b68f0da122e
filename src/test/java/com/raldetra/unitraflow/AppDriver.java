package com.raldetra.unitraflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric for a person to drive (see README). Not part of the test run:
 * run it with -Dtest=AppDriver. Properties: drive.activity (class name, default the launcher),
 * drive.extras ("key=value,key=value"; an integer value is put as an int, "@id/name" as that id),
 * drive.prefs ("file/key=value,..." written to those SharedPreferences before the start; true/false
 * as a boolean, an integer as an int), drive.steps (";"-separated: tap:ID_OR_TEXT, type:ID=TEXT,
 * pick:ID=ITEM_TEXT, nav:ITEM_ID, row:LIST_ID=POSITION, back, up). Like the system, it keeps the
 * started screens on a stack: a finished screen returns to the one below it, resumed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = AppDriver.UpShadow.class)
public class AppDriver {

    /** The screens started, the shown one on top; each controller holds its screen's current instance. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** What a step did beside the screen (toasts, intents to other apps), printed with it. */
    private final List<String> notes = new ArrayList<>();
    private int toastsPrinted;

    @Test
    public void drive() throws Exception {
        // The host's part that Robolectric leaves out: the manifest's startup provider initializes WorkManager.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        setPrefs(System.getProperty("drive.prefs", ""));
        start(System.getProperty("drive.activity", MainActivity.class.getName()),
                System.getProperty("drive.extras", ""));
        print("start");
        for (String step : System.getProperty("drive.steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            run(stack.peek().get(), step.trim());
            print(step.trim());
            if (stack.isEmpty()) return;
        }
        screenshot(stack.peek().get(), new File("target/drive.png"));
    }

    private static void setPrefs(String prefs) {
        for (String pair : prefs.split(",")) {
            int slash = pair.indexOf('/'), eq = pair.indexOf('=');
            if (slash <= 0 || eq < slash) continue;
            android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                    .getSharedPreferences(pair.substring(0, slash).trim(), 0).edit();
            String key = pair.substring(slash + 1, eq).trim(), value = pair.substring(eq + 1).trim();
            if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d+")) editor.putInt(key, Integer.parseInt(value));
            else editor.putString(key, value);
            editor.commit();
        }
    }

    private void start(String className, String extras) throws Exception {
        Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            if (value.startsWith("@id/")) intent.putExtra(key, id(value.substring(4)));
            else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        idle();
    }

    private void run(Activity activity, String step) throws Exception {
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
                    // The row's shown text; the field then takes the item's String form, as on a device.
                    if (shownText(adapter.getView(i, null, new FrameLayout(activity))).contains(value)) {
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
            case "up": {
                View up = upButton(root);
                if (up == null) throw new IllegalArgumentException("no Up button");
                up.performClick();
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        idle();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) open(next);
        Intent up = UpShadow.upIntent;
        UpShadow.upIntent = null;
        if (up != null && stack.stream().anyMatch(c -> c.get().getClass().getName().equals(up.getComponent().getClassName()))) {
            open(up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        dropFinished();
    }

    /**
     * Starts an app screen over the shown one. With FLAG_ACTIVITY_CLEAR_TOP the screens above one of
     * that class go; it takes the intent when single-top (flag or manifest), else it is started anew.
     * Another app's intent is printed.
     */
    private void open(Intent next) throws Exception {
        if (next.getComponent() == null) {
            Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
            notes.add("intent: " + next.getAction() + (next.getData() != null ? " " + next.getData() : "")
                    + (inner != null ? " -> " + inner.getAction() + " " + inner.getType() : ""));
            return;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> top = stack.peek(), existing = null;
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type && existing == null) existing = c;
            }
        }
        boolean reuse = existing != null && ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || top.get().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                        == ActivityInfo.LAUNCH_SINGLE_TOP);
        top.pause();
        if (existing != null) {
            while (stack.peek() != existing) close(stack.pop(), top);
            if (!reuse) close(stack.pop(), top);
        }
        if (reuse) {
            existing.newIntent(next);
            (existing == top ? existing : existing.restart()).resume();
        } else {
            stack.push(Robolectric.buildActivity(type, next).setup());
            if (stack.contains(top)) top.stop();
        }
        idle();
    }

    /** Destroys the finished screens; when the shown one went, the one below is shown again. */
    private void dropFinished() {
        ActivityController<? extends Activity> top = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing()) continue;
            close(c == top ? c.pause() : c, top);
            it.remove();
        }
        if (stack.isEmpty()) notes.add("(the app closed)");
        else if (stack.peek() != top) stack.peek().restart().resume();
        idle();
    }

    /** Finishes and destroys a screen; the shown one (already paused) is stopped first. */
    private static void close(ActivityController<? extends Activity> c, ActivityController<? extends Activity> top) {
        c.get().finish();
        (c == top ? c.stop() : c).destroy();
    }

    /**
     * Up to the manifest parent (AppCompat's default Up calls navigateUpTo, which Robolectric leaves
     * out): like the system, the screen finishes and the driver returns to the parent below it.
     */
    @Implements(Activity.class)
    public static class UpShadow extends ShadowActivity {
        static Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            realActivity.finish();
            return true;
        }
    }

    /** The toolbar's navigation button (Up), which has no id or text. */
    private static View upButton(View v) {
        if (v instanceof Toolbar && v.getVisibility() == View.VISIBLE) {
            Toolbar toolbar = (Toolbar) v;
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()
                        && toolbar.getNavigationIcon() != null) {
                    return child;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = upButton(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int id(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    private static View find(View root, String idOrText) {
        int id = id(idOrText);
        View v = id != 0 ? shown(root, id) : null;
        return v != null ? clickable(v) : findText(root, idOrText);
    }

    /** The first view with this id that is shown (hidden tabs may hold views with the same id). */
    private static View shown(View v, int id) {
        return first(v, x -> x.getId() == id);
    }

    /** The first shown view, v or below it, that meets the condition. */
    private static View first(View v, Predicate<View> condition) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (condition.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), condition);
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
        View found = first(v, x -> x instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) x).getText())));
        return found != null ? clickable(found) : null;
    }

    private static NavigationBarView navigationBar(View v) {
        return (NavigationBarView) first(v, x -> x instanceof NavigationBarView);
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("== ").append(step).append(" -> ");
        if (!stack.isEmpty()) {
            Activity activity = stack.peek().get();
            out.append(activity.getClass().getSimpleName()).append('\n');
            texts(activity.getWindow().getDecorView(), out);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            notes.add("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        }
        for (String note : notes) out.append("  ").append(note).append('\n');
        notes.clear();
        System.out.println(out);
    }

    /** The texts a view shows, its children's joined. */
    private static String shownText(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shownText(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return out.toString();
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
