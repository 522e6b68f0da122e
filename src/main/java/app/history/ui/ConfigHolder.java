/*
 * Wraps one item binding in a RecyclerView holder, using the binding's root view as the row.
 */
package app.history.ui;

import databinding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ConfigHolder extends RecyclerView.ViewHolder {
    public final ItemBinding config;
    public ConfigHolder(ItemBinding config) {
        super(config.root);
        this.config = config;
    }
}
