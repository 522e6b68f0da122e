/*
 * Holds the converter screen's views as final fields that the constructor fills once. Only
 * favFromButton and noteText carry narrower types. Everything else is a plain View, so callers
 * cast each one to the widget they need.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_convert, in the constructor's order. input and result are the same views as
 * inputEdit and resultText.
 */
public final class ConvertBinding {
    public final View clearButton;
    public final View copyButton;
    public final MaterialButton favFromButton;
    public final View favToButton;
    public final View noteButton;
    public final View swapButton;
    public final View systemChip;
    public final View fromDropdown;
    public final View toDropdown;
    public final View inputEdit, input;
    public final View noteContainer;
    public final TextView noteText;
    public final View resultText, result;

    public ConvertBinding(View clearButton, View copyButton, MaterialButton favFromButton, View favToButton,
                          View noteButton, View swapButton, View systemChip, View fromDropdown, View toDropdown,
                          View inputEdit, View noteContainer, TextView noteText, View resultText) {
        this.clearButton = clearButton;
        this.copyButton = copyButton;
        this.favFromButton = favFromButton;
        this.favToButton = favToButton;
        this.noteButton = noteButton;
        this.swapButton = swapButton;
        this.systemChip = systemChip;
        this.fromDropdown = fromDropdown;
        this.toDropdown = toDropdown;
        // The chained assignment gives both names the one inputEdit argument, so input and
        // inputEdit always refer to the same object. resultText and result below are paired the
        // same way.
        this.inputEdit = this.input = inputEdit;
        this.noteContainer = noteContainer;
        this.noteText = noteText;
        this.resultText = this.result = resultText;
    }
}
