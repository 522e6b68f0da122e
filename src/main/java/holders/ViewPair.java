package holders;

import android.view.View;

/**
 * Views of fragment_category_list: first the ad container, second the list.
 */
public final class ViewPair {
    public final View first;
    public final View second;

    public ViewPair(View first, View second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
    }
}
