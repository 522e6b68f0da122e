package app.history.ui;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

/**
 * The constructor decides the role. With an f.g target, a handles menu items; with a
 * SideSheetBehavior target, c applies mode as a sheet state. Calling the other method fails the
 * cast on target.
 */
public final class MenuAndSheetHandler implements t2.n_2, P.t_2 {
    public final int mode;
    public final Object target;

    public MenuAndSheetHandler(int mode, f.g target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        f.g controller = (f.g) this.target;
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
    public boolean c(View button) {
        SideSheetBehavior sheet = (SideSheetBehavior) this.target;
        sheet.getClass();
        int i = this.mode;
        if (!(i == 1 || i == 2)) {
            Reference viewRef = sheet.p;
            if (viewRef != null && viewRef.get() != null) {
                View anchor = (View) sheet.p.get();
                tasks.SheetStateTask op = new tasks.SheetStateTask(sheet, i, 1);
                ViewParent parent = anchor.getParent();
                // Wait for a pending layout before changing the state.
                if (parent != null && parent.isLayoutRequested() && anchor.isAttachedToWindow()) {
                    anchor.post(op);
                } else {
                    op.run();
                }
            } else {
                // Without a referenced view there is no layout to wait for.
                sheet.s(i);
            }
        } else {
            throw new IllegalArgumentException(text.TextFormat.concat(new StringBuilder("STATE_"), i != 1 ? "SETTLING" : "DRAGGING", " should not be set externally."));
        }
        return true;
    }

    public MenuAndSheetHandler(SideSheetBehavior target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
