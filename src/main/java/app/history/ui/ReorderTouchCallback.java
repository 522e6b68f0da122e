/*
 * Lets users reorder the selected units by dragging, for either of two personalization screens;
 * the constructor used fixes kind. Kind 0 serves PersonalizeUnitsActivity: it enlarges and dims
 * the row while it is dragged and restores it in clearView. Kind 1 serves
 * PersonalizeUnitsForSetActivity and also updates the count text after each move. In both kinds
 * onMove moves the element in the activity's selectedUnits and tells its selectedAdapter, so the
 * list and the screen stay aligned.
 */
package app.history.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.PersonalizeUnitsActivity;
import com.raldetra.unitraflow.ui.PersonalizeUnitsForSetActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final int kind;

    public ReorderTouchCallback(PersonalizeUnitsActivity personalizeUnitsActivity) {
        // The first argument is the drag-direction mask and the second is the swipe mask; the two
        // constructors pass different drag masks.
        super(15, 0);
        this.kind = 0;
        this.activity = personalizeUnitsActivity;
    }

    public ReorderTouchCallback(PersonalizeUnitsForSetActivity personalizeUnitsForSetActivity) {
        super(3, 0);
        this.kind = 1;
        this.activity = personalizeUnitsForSetActivity;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        switch (this.kind) {
            case 0:
                // Undoes the scale and alpha set in onSelectedChanged, so a dropped row returns to
                // normal size.
                super.clearView(recyclerView, holder);
                View view = holder.itemView;
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setAlpha(1.0f);
                return;
            default:
                super.clearView(recyclerView, holder);
                return;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        switch (this.kind) {
            case 0:
                int c = holder.getBindingAdapterPosition();
                int c2 = target.getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 when a holder is not bound to a position,
                // so the move is refused rather than indexing with -1.
                if (c < 0 || c2 < 0) {
                    return false;
                }
                PersonalizeUnitsActivity personalizeUnitsActivity = (PersonalizeUnitsActivity) this.activity;
                ArrayList arrayList = personalizeUnitsActivity.selectedUnits;
                // Removing and then inserting at the target shifts the rows between the two
                // positions. For [A,B,C,D] moving 0 to 2 gives [B,C,A,D], which matches
                // notifyItemMoved(0, 2).
                UnitDef unitDef3 = (UnitDef) arrayList.remove(c);
                arrayList.add(c2, unitDef3);
                personalizeUnitsActivity.selectedAdapter.notifyItemMoved(c, c2);
                ((RecyclerView) personalizeUnitsActivity.binding.selectedList).performHapticFeedback(4);
                return true;
            default:
                int c3 = holder.getBindingAdapterPosition();
                int c4 = target.getBindingAdapterPosition();
                if (c3 < 0 || c4 < 0) {
                    return false;
                }
                PersonalizeUnitsForSetActivity personalizeUnitsForSetActivity = (PersonalizeUnitsForSetActivity) this.activity;
                ArrayList arrayList2 = personalizeUnitsForSetActivity.selectedUnits;
                // Kind 1 also refuses positions past the end of the list before it changes it.
                if (c3 >= arrayList2.size() || c4 >= arrayList2.size()) {
                    return false;
                }
                UnitDef unitDef4 = (UnitDef) arrayList2.get(c3);
                arrayList2.remove(c3);
                arrayList2.add(c4, unitDef4);
                personalizeUnitsForSetActivity.selectedAdapter.notifyItemMoved(c3, c4);
                recyclerView.performHapticFeedback(4);
                ((TextView) personalizeUnitsForSetActivity.binding.countText).setText(personalizeUnitsForSetActivity.getString(2131886825, Integer.valueOf(arrayList2.size())));
                return true;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                // The row is enlarged only when the new action state is 2 and a holder is given;
                // every other state is left to clearView.
                if (i != 2 || holder == null) {
                    return;
                }
                View view = holder.itemView;
                view.setScaleX(1.05f);
                view.setScaleY(1.05f);
                view.setAlpha(0.9f);
                return;
            default:
                return;
        }
    }

    /** Rows are not swiped (no swipe directions), so there is nothing to do. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
