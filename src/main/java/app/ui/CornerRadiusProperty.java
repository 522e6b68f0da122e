package app.ui;

import M1.PrefsProvider;

import com.google.android.material.button.MaterialButton;

import y2.Target;

/**
 * Float property over a MaterialButton target; both get and set cast, so any other target fails
 * with ClassCastException.
 */
public final class CornerRadiusProperty extends PrefsProvider {
    @Override
    public final float get(Target object) {
        return MaterialButton.b((MaterialButton) object);
    }

    @Override
    public final void set(Target object, float value) {
        MaterialButton.c((MaterialButton) object, value);
    }

    public CornerRadiusProperty() {
        super(0);
    }
}
