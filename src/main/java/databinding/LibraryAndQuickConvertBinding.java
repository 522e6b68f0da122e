package databinding;

import android.view.View;

/**
 * View binding shared by two screens, its views in argument order. HistoryFragment passes a the
 * clear-filters button, b to f the category, type, era, region and sort dropdowns, g the query, h
 * the list, i the convertible switch and j the summary. QuickConvertPersonalActivity also passes
 * its root first, then a the ad container, b the bottom navigation, c swap, d the input, e and f
 * the unit dropdowns, g the input layout, h the toolbar, i the empty text and j the result.
 */
public final class LibraryAndQuickConvertBinding {
    public final View root, a, b, c, d, e, f, g, h, i, j;

    public LibraryAndQuickConvertBinding(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j) {
        this(null, a, b, c, d, e, f, g, h, i, j);
    }

    public LibraryAndQuickConvertBinding(View root, View a, View b, View c, View d, View e, View f, View g, View h, View i, View j) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
