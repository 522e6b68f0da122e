/*
 * Holds the smoke test screen's layout views, each passed once to the constructor and never
 * reassigned. Six of the checkboxes can be reached under two names. Each report-order field
 * (firstCheck through sixthCheck) is set to the same object as a named field, so code using either
 * name reads the same box. packsCheck has no report-order twin.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The smoke test screen's views. The listener reads some boxes in report order: firstCheck is the
 * language box, secondCheck theme, databaseCheck library, fourthCheck convert, fifthCheck
 * parametric, sixthCheck navigation.
 */
public final class SmokeTestBinding {
    public final LinearLayout root;
    public final MaterialButton checkAllButton, copyReportButton, runButton;
    public final MaterialCheckBox convertCheck, langCheck, libraryCheck, navCheck, packsCheck, parametricCheck, themeCheck;
    /**
     * These six fields only mirror named boxes: first is langCheck, second themeCheck, third
     * libraryCheck, fourth convertCheck, fifth parametricCheck, sixth navCheck.
     */
    public final MaterialCheckBox firstCheck, secondCheck, databaseCheck, fourthCheck, fifthCheck, sixthCheck;
    public final MaterialToolbar toolbar;
    public final TextView statusText, progressText;

    public SmokeTestBinding(LinearLayout root, MaterialButton checkAllButton, MaterialButton copyReportButton, MaterialButton runButton,
                          MaterialCheckBox convertCheck, MaterialCheckBox langCheck, MaterialCheckBox libraryCheck, MaterialCheckBox navCheck,
                          MaterialCheckBox packsCheck, MaterialCheckBox parametricCheck, MaterialCheckBox themeCheck,
                          MaterialToolbar toolbar, TextView statusText, TextView progressText) {
        this.root = root;
        this.checkAllButton = checkAllButton;
        this.copyReportButton = copyReportButton;
        this.runButton = runButton;
        // Each chained assignment stores one box in both a named field and its report-order field.
        // Changing a pairing here changes which box the report reads.
        this.convertCheck = fourthCheck = convertCheck;
        this.langCheck = firstCheck = langCheck;
        this.libraryCheck = databaseCheck = libraryCheck;
        this.navCheck = sixthCheck = navCheck;
        this.packsCheck = packsCheck;
        this.parametricCheck = fifthCheck = parametricCheck;
        this.themeCheck = secondCheck = themeCheck;
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.progressText = progressText;
    }
}
