/*
 * Walks from the settings tab into the info library, filters its list, and opens one entry in the
 * detail screen. Each screen is started with the intent that Screens.opened returns for the
 * previous screen. The test then checks the count label, the filtered titles, and the detail
 * toolbar, subtitle and body.
 */
package com.raldetra.unitraflow.info;

import static com.raldetra.unitraflow.ui.Screens.column;
import static com.raldetra.unitraflow.ui.Screens.opened;
import static com.raldetra.unitraflow.ui.Screens.row;
import static com.raldetra.unitraflow.ui.Screens.start;
import static com.raldetra.unitraflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.ui.Screens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoLibraryActivityTest {

    @Test
    public void settingsOpenTheInfoLibraryWhichFiltersCountsAndOpensAnEntry() {
        MainActivity main = Screens.main(R.id.tab_settings);
        main.findViewById(R.id.settingsInfoLibrary).performClick();
        InfoLibraryActivity library = start(InfoLibraryActivity.class, opened(main, InfoLibraryActivity.class));
        View root = library.getWindow().getDecorView();
        RecyclerView list = library.findViewById(R.id.idlibraryRv);
        // The label reads "N entries" even for a single match, as the later "1 entries" check
        // shows.
        assertEquals("6 entries", text(root, R.id.idcountLbl));

        ((EditText) library.findViewById(R.id.idfilterInput)).setText("china");
        // No submit step follows setText, so the count and the list must update on the text change
        // alone.
        assertEquals("1 entries", text(root, R.id.idcountLbl));
        assertEquals(Arrays.asList("Han dynasty standards"), column(list, R.id.titleView));

        row(list, 0).performClick();
        InfoDetailActivity detail = start(InfoDetailActivity.class, opened(library, InfoDetailActivity.class));
        assertEquals("Han dynasty standards", ((MaterialToolbar) detail.findViewById(R.id.idtoolbar)).getTitle().toString());
        assertEquals("Imperial China", text(detail.getWindow().getDecorView(), R.id.idsubOpu));
        assertEquals("The Han court issued bronze standard vessels and rulers.",
                text(detail.getWindow().getDecorView(), R.id.idbodyOpu).substring(0, 56));
    }
}
