/*
 * Shows a text report produced by AppLog on a screen with a toolbar and four buttons. onCreate
 * inflates the layout and looks up its six child views one at a time. It continues only when all
 * six exist: it wraps them in an ErrorLogBinding, sets the content view, and gives each button an
 * ErrorLogClickListener that holds this activity and an index from 0 to 3. showLog reads the
 * binding field, so it can only run once that field has been assigned.
 */
package com.raldetra.unitraflow.debug;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.M_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.raldetra.unitraflow.R;

import debugtools.AppLog;
import debugtools.ErrorLogClickListener;

import androidx.appcompat.app.AppCompatActivity;

import bindings.ErrorLogBinding;

public class ErrorLogActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public ErrorLogBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.install(this);

        // The layout is inflated with a null parent and attachToRoot false, so the root joins the
        // window only through setContentView further down.
        View root = getLayoutInflater().inflate(2131492895, null, false);
        // id always holds the resource id currently being looked up, so after a break the
        // exception can name the view that was missing.
        int id = 2131296380;

        // Binds every view of the layout; a missing one ends in the exception below.
        missingId:
        {
            MaterialButton clearButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.b;
            MaterialButton copyButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (copyButton == null) {
                break missingId;
            }

            id = 2131296398;
            MaterialButton refreshButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.d;
            MaterialButton shareButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.e;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131296931;
            TextView logText = (TextView) ViewFinder.findChildViewById(root, id);
            if (logText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here.
            LinearLayout layout = (LinearLayout) root;
            binding = new ErrorLogBinding(layout, clearButton, copyButton, refreshButton, shareButton, toolbar, logText);
            setContentView(layout);
            AppLog.logNavigation(this, "ErrorLog");

            M_2.r(
                    this,
                    (MaterialToolbar) binding.toolbar,
                    getString(R.string.c6),
                    true
            );

            ((MaterialButton) binding.refreshButton).setOnClickListener(
                    new ErrorLogClickListener(
                            this,
                            0
                    )
            );

            ((MaterialButton) binding.copyButton).setOnClickListener(
                    new ErrorLogClickListener(
                            this,
                            1
                    )
            );

            ((MaterialButton) binding.shareButton).setOnClickListener(
                    new ErrorLogClickListener(
                            this,
                            2
                    )
            );

            ((MaterialButton) binding.clearButton).setOnClickListener(
                    new ErrorLogClickListener(
                            this,
                            3
                    )
            );

            // showLog dereferences binding, so it has to stay after the binding assignment.
            showLog();
            return;
        }
        // Reached only through a break from the block above; getResourceName turns the last id
        // tried into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Asks AppLog for a report with the argument 80 and puts the result in the log text view.
     */
    public final void showLog() {
        String report = AppLog.buildReport(
                this,
                80
        );

        // A null report, an empty one, or one made only of spaces and newlines is replaced by a
        // fixed string resource, so the view never shows a blank page.
        if (report == null || report.trim().isEmpty()) {
            report = getString(
                    R.string.l0
            );
        }

        ((TextView) binding.logText).setText(
                report
        );
    }
}
