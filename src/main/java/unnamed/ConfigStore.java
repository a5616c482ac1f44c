/*
 * Holds a Context and a StoreConfig, both fixed at construction, with no behavior.
 */
package unnamed;

import android.content.Context;

public final class ConfigStore {
    public final Context context;
    public final StoreConfig config;

    public ConfigStore(Context context, StoreConfig config) {
        this.context = context;
        this.config = config;
    }
}
