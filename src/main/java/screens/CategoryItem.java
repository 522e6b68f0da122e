package screens;

/**
 * One main category row: its id (e.g. "length"), title string and icon.
 */
public final class CategoryItem {
    public final String id;
    public final int title;
    public final int iconRes;

    public CategoryItem(String id, int title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }
}
