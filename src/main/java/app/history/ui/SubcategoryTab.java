package app.history.ui;

import com.raldetra.unitraflow.model.Category;

/**
 * One unit-system row of a category: title and subtitle strings, icon, category and system name
 * ("ALL" or a SystemTag name) the converter opens with.
 */
public final class SubcategoryTab {
    public final int title;
    public final int subtitle;
    public final int iconRes;
    public final int titleRes;
    public final Category category;
    public final String system;

    public SubcategoryTab(int titleRes, int subtitleRes, int iconRes, Category category, String system) {
        this.title = titleRes;
        this.titleRes = titleRes;
        this.subtitle = subtitleRes;
        this.iconRes = iconRes;
        this.category = category;
        this.system = system;
    }
}
