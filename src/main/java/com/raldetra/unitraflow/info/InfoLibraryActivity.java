/*
 * Lists the info library in a vertical RecyclerView, shows how many entries it holds, and hands
 * item clicks and typing in the filter field to listener objects. onCreate loads the items once,
 * copies them into the adapter and sets the count from the full list size.
 */
package com.raldetra.unitraflow.info;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.M_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.raldetra.unitraflow.R;

import androidx.appcompat.app.AppCompatActivity;

import debugtools.AppLog;

import app.ui.handlers.FilterWatcher;
import app.ui.handlers.InfoAdapter;

import listeners.ConceptClickListener;

import java.util.ArrayList;

public class InfoLibraryActivity extends AppCompatActivity {

    public final ArrayList libraryItems = new ArrayList<>();
    public InfoAdapter adapter;
    public android.widget.TextView countLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_library);
        AppLog.logNavigation(this, "InfoLibrary");

        MaterialToolbar toolbar = findViewById(R.id.idtoolbar);
        M_2.r(this, toolbar, getString(R.string.info_library_title), true);

        // The list is cleared first so it holds exactly what load returns.
        libraryItems.clear();
        libraryItems.addAll(InfoLibrary.load(this));

        RecyclerView rv = findViewById(R.id.idlibraryRv);
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new InfoAdapter();
        rv.setAdapter(adapter);
        // The adapter is attached before its items are filled, so notifyDataSetChanged is needed
        // to make the list draw them.
        adapter.items.clear();
        adapter.items.addAll(libraryItems);
        adapter.notifyDataSetChanged();

        countLabel = findViewById(R.id.idcountLbl);
        updateCount(libraryItems.size());

        adapter.owner = new ConceptClickListener(7,this);

        TextInputEditText filter = findViewById(R.id.idfilterInput);
        if (filter != null) {
            filter.addTextChangedListener(new FilterWatcher(0,this));
        }
    }

    /**
     * Shows whatever count it is given, not only the full list size, and does nothing when the
     * layout lacks the count label.
     */
    public final void updateCount(int n) {
        if (countLabel != null) {
            countLabel.setText(getString(R.string.info_library_count, String.valueOf(n)));
        }
    }
}
