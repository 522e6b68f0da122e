package app.history.ui;

import app.config.ConfigBinding;
import app.ui.list.RecyclerViewHolder;

/**
 * A list holder that keeps the whole binding and passes its root view to the base holder.
 */
public final class ConfigHolder extends RecyclerViewHolder {
    public final ConfigBinding config;
    public ConfigHolder(ConfigBinding config) {
        super(config.root);
        this.config = config;
    }
}
