/*
 * Shows one info entry passed entirely through intent extras: the title in the toolbar, a type
 * label, optional era and subtitle lines, and the body text. Every view lookup is null-checked, so
 * a layout that lacks one of these views skips it.
 */
package com.raldetra.unitraflow.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.room.M_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.raldetra.unitraflow.R;

import androidx.appcompat.app.AppCompatActivity;

import debugtools.AppLog;

public class InfoDetailActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        AppLog.logNavigation(this, "InfoDetail");

        // All extras are optional and are checked only for null or empty below; a missing title is
        // shown as empty.
        String title = getIntent().getStringExtra("title");
        String subtitle = getIntent().getStringExtra("subtitle");
        String body = getIntent().getStringExtra("body");
        String type = getIntent().getStringExtra("type");
        String eraDisplay = getIntent().getStringExtra("era_display");

        MaterialToolbar toolbar = findViewById(R.id.idtoolbar);
        M_2.r(this, toolbar, title == null ? "" : title, true);

        TextView typeView = findViewById(R.id.idtypeOpu);
        if (typeView != null) {
            typeView.setText(type == null || type.isEmpty() ? "bilgi" : type);
        }

        TextView eraView = findViewById(R.id.ideraOpu);
        if (eraView != null) {
            // The era and subtitle rows are set to GONE when their extra is null or empty and made
            // VISIBLE otherwise, so no blank row takes up space.
            if (eraDisplay == null || eraDisplay.isEmpty()) {
                eraView.setVisibility(View.GONE);
            } else {
                eraView.setText(eraDisplay);
                eraView.setVisibility(View.VISIBLE);
            }
        }

        TextView subView = findViewById(R.id.idsubOpu);
        if (subView != null) {
            if (subtitle == null || subtitle.isEmpty()) {
                subView.setVisibility(View.GONE);
            } else {
                subView.setText(subtitle);
                subView.setVisibility(View.VISIBLE);
            }
        }

        TextView bodyView = findViewById(R.id.idbodyOpu);
        if (bodyView != null) {
            // A null body shows as empty text; unlike the type label, it has no fallback wording.
            bodyView.setText(body == null ? "" : body);
        }
    }
}
