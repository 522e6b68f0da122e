/*
 * Lookup table indexed by Category ordinal: LENGTH maps to 1, MASS to 2, and every other constant
 * stays 0; an absent constant is skipped instead of failing class loading.
 */
package app.history.ui;

import com.raldetra.unitraflow.model.Category;

public abstract class CategorySwitchMap {
    public static final int[] $SwitchMap$com$raldetra$unitraflow$model$Category = new int[Category.values().length];

    static {
        try {
            $SwitchMap$com$raldetra$unitraflow$model$Category[Category.LENGTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$com$raldetra$unitraflow$model$Category[Category.MASS.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
    }
}
