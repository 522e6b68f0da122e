package app.history.ui;

/**
 * One card of the explore screen's scrolling rows: title and description strings, accent colour
 * and icon text.
 */
public final class ConceptCard {
    public final int titleRes;
    public final int descRes;
    public final long color;
    public final String icon;

    public ConceptCard(int titleRes, int descRes, long color, String icon) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.color = color;
        this.icon = icon;
    }
}
