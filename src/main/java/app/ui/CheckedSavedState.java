package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import B.ParcelCreator;

import V.BaseSavedState;

public final class CheckedSavedState extends BaseSavedState {
    public boolean checked;

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new ParcelCreator(6);

    public CheckedSavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        if (classLoader == null) {
            CheckedSavedState.class.getClassLoader();
        }
        // Read after the superclass state, matching the write order; any value other than 1
        // restores as false.
        this.checked = source.readInt() == 1;
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay last so the parcel constructor reads it in the same order.
        dest.writeInt(this.checked ? 1 : 0);
    }
}
