package K1;

import android.view.View;

/** Same lookup as views.ViewFinder. */
public final class a_2 {

    public static <T extends View> T i(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}
