/*
 * Holds a reference to a SourcesActivity for code that needs to reach it.
 */
package app.history.ui;

import com.raldetra.unitraflow.ui.SourcesActivity;

public final class SourcesActivityHolder {
    public final SourcesActivity activity;

    public SourcesActivityHolder(SourcesActivity sourcesActivity) {
        this.activity = sourcesActivity;
    }
}
