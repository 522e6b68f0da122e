/*
 * Walks from the home tab's category list to one category's systems, then to the converter and to
 * the area studio's list tab, checking the extras each intent carries and what the opened screens
 * show. Screens starts the activities and returns the intent each click opened.
 */
package app.history.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.SystemTag;
import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.AreaStudioActivity;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.SubcategoryActivity;
import com.raldetra.unitraflow.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

    @Test
    public void categoryOpensItsSystemsWhichOpenTheConverterOrTheListScreen() {
        MainActivity main = Screens.main(R.id.tab_home);
        RecyclerView categories = main.findViewById(R.id.list);
        // The home list holds 12 categories, and row 0 is length, passed on as the lower-case id
        // "length".
        assertEquals(12, categories.getAdapter().getItemCount());
        Screens.clickRow(categories, 0);
        Intent toSub = Screens.opened(main, SubcategoryActivity.class);
        assertEquals("length", toSub.getStringExtra("extra_main_id"));

        SubcategoryActivity sub = Screens.start(SubcategoryActivity.class, toSub);
        assertEquals(main.getString(R.string.title_length), String.valueOf(((MaterialToolbar) sub.findViewById(R.id.toolbar)).getTitle()));
        RecyclerView systems = sub.findViewById(R.id.recyclerView);
        // The length screen lists five systems; row 2 is US, sent to the converter with the
        // upper-case category "LENGTH" and system "US".
        assertEquals(5, systems.getAdapter().getItemCount());
        Screens.clickRow(systems, 2);
        Intent toConverter = Screens.opened(sub, ConverterActivity.class);
        assertEquals("LENGTH", toConverter.getStringExtra("extra_category"));
        assertEquals("US", toConverter.getStringExtra("extra_system"));
        assertEquals(sub.getString(R.string.system_us_label), toConverter.getStringExtra("extra_subtitle"));

        // The converter shows that subtitle and only the units of that system.
        ConverterActivity converter = Screens.start(ConverterActivity.class, toConverter);
        assertEquals(sub.getString(R.string.system_us_label), String.valueOf(((MaterialToolbar) converter.findViewById(R.id.topAppBar)).getTitle()));
        ListAdapter units = ((MaterialAutoCompleteTextView) converter.findViewById(R.id.dropdownFrom)).getAdapter();
        // The from dropdown holds four units, and the loop checks that each one is tagged US.
        assertEquals(4, units.getCount());
        for (int i = 0; i < units.getCount(); i++) assertEquals(SystemTag.US, ((UnitDef) units.getItem(i)).system);

        // The primary button opens the area studio on its "list" tab for the same category, again
        // with the lower-case id.
        Screens.click(sub.findViewById(R.id.primaryButton));
        Intent toList = Screens.opened(sub, AreaStudioActivity.class);
        assertEquals("list", toList.getStringExtra("extra_start_tab"));
        assertEquals("length", toList.getStringExtra("extra_category_id"));
    }
}
