package app.history.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetra.unitraflow.model.UnitDef;
import com.raldetra.unitraflow.ui.PersonalizeUnitsActivity;
import com.raldetra.unitraflow.ui.PersonalizeUnitsForSetActivity;

import java.util.ArrayList;

import u0.j0_2;
import u0.w_2;

/**
 * Drag-to-reorder callback for two screens. Kind 0 serves PersonalizeUnitsActivity and enlarges
 * the dragged row; kind 1 serves the per-set screen with no visual change.
 */
public final class ReorderTouchCallback extends w_2 {
    public final f.g activity;
    public final int kind;

    public ReorderTouchCallback(PersonalizeUnitsActivity personalizeUnitsActivity) {
        super(15);
        this.kind = 0;
        this.activity = personalizeUnitsActivity;
    }

    public ReorderTouchCallback(PersonalizeUnitsForSetActivity personalizeUnitsForSetActivity) {
        super(3);
        this.kind = 1;
        this.activity = personalizeUnitsForSetActivity;
    }

    @Override
    public void a(RecyclerView recyclerView, j0_2 holder) {
        switch (this.kind) {
            case 0:
                // Restores the scale and alpha set in g, so a dropped row does not stay enlarged
                // or dimmed.
                super.a(recyclerView, holder);
                View view = holder.a;
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setAlpha(1.0f);
                return;
            default:
                super.a(recyclerView, holder);
                return;
        }
    }

    @Override
    public final boolean f(RecyclerView recyclerView, j0_2 holder, j0_2 target) {
        switch (this.kind) {
            case 0:
                int c = holder.c();
                int c2 = target.c();
                // A negative position on either row rejects the move, leaving the list unchanged.
                if (c < 0 || c2 < 0) {
                    return false;
                }
                PersonalizeUnitsActivity personalizeUnitsActivity = (PersonalizeUnitsActivity) this.activity;
                ArrayList arrayList = personalizeUnitsActivity.selectedUnits;
                // Remove, then insert at the target, so the list matches the move reported to the
                // adapter. Moving 1 to 3 in [A,B,C,D] gives [A,C,D,B].
                UnitDef unitDef3 = (UnitDef) arrayList.remove(c);
                arrayList.add(c2, unitDef3);
                personalizeUnitsActivity.selectedAdapter.a.c(c, c2);
                ((RecyclerView) personalizeUnitsActivity.binding.selectedList).performHapticFeedback(4);
                return true;
            default:
                int c3 = holder.c();
                int c4 = target.c();
                if (c3 < 0 || c4 < 0) {
                    return false;
                }
                PersonalizeUnitsForSetActivity personalizeUnitsForSetActivity = (PersonalizeUnitsForSetActivity) this.activity;
                ArrayList arrayList2 = personalizeUnitsForSetActivity.selectedUnits;
                // Kind 1 also rejects positions at or past the list size before touching the list.
                if (c3 >= arrayList2.size() || c4 >= arrayList2.size()) {
                    return false;
                }
                UnitDef unitDef4 = (UnitDef) arrayList2.get(c3);
                arrayList2.remove(c3);
                arrayList2.add(c4, unitDef4);
                personalizeUnitsForSetActivity.pickerAdapter.a.c(c3, c4);
                recyclerView.performHapticFeedback(4);
                ((TextView) personalizeUnitsForSetActivity.binding.countText).setText(personalizeUnitsForSetActivity.getString(2131886825, Integer.valueOf(arrayList2.size())));
                return true;
        }
    }

    @Override
    public void g(j0_2 holder, int i) {
        switch (this.kind) {
            case 0:
                // The row is enlarged by 5% and dimmed to 0.9 alpha only when i is 2 and a holder
                // is present.
                if (i != 2 || holder == null) {
                    return;
                }
                View view = holder.a;
                view.setScaleX(1.05f);
                view.setScaleY(1.05f);
                view.setAlpha(0.9f);
                return;
            default:
                return;
        }
    }
}
