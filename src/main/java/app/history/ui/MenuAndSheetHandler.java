/*
 * Plays two roles chosen by the constructor used: built with an activity it handles bottom
 * navigation selections, and built with a SideSheetBehavior it serves as an accessibility command
 * that moves the sheet to the state held in mode. In the navigation role mode is an item id that
 * is always navigated.
 */
package app.history.ui;

import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.navigation.NavigationBarView;

public final class MenuAndSheetHandler implements NavigationBarView.OnItemSelectedListener, AccessibilityViewCommand {
    public final int mode;
    public final Object target;

    public MenuAndSheetHandler(int mode, AppCompatActivity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Casting assumes the activity constructor; a handler built with the sheet constructor
        // makes this throw ClassCastException.
        AppCompatActivity controller = (AppCompatActivity) this.target;
        int i = this.mode;
        boolean handled = true;
        // Navigates for the current item or one of the four navigation items; anything else is not handled.
        if (id == i) {
            navigation.BottomNavHelper.navigate(id, controller);
        } else if (id != 2131296675 && id != 2131296676 && id != 2131296678 && id != 2131296679) {
            handled = false;
        } else {
            navigation.BottomNavHelper.navigate(id, controller);
        }
        return handled;
    }

    @Override
    public boolean perform(View button, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sheet = (SideSheetBehavior) this.target;
        sheet.getClass();
        int i = this.mode;
        // States 1 and 2, which the message names dragging and settling, are refused; every other
        // value goes straight to setState.
        if (!(i == 1 || i == 2)) {
            sheet.setState(i);
        } else {
            throw new IllegalArgumentException(text.TextFormat.concat(new StringBuilder("STATE_"), i != 1 ? "SETTLING" : "DRAGGING", " should not be set externally."));
        }
        // True reports the command as handled.
        return true;
    }

    public MenuAndSheetHandler(SideSheetBehavior target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
