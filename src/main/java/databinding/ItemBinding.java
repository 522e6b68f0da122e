/*
 * Holds the card and its three child views for one row. The constructor takes them in the order
 * root, icon, subtitle, title, so callers must pass the subtitle before the title.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of a category or subcategory row (item_category, item_subcategory).
 */
public final class ItemBinding {
    public final MaterialCardView root;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemBinding(MaterialCardView root, ImageView iconView, TextView subtitleView, TextView titleView) {
        this.root = root;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
