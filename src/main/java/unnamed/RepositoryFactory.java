/*
 * Supplies a new ConfigStore on each get call, built from the current values of a context provider
 * and a configuration provider.
 */
package unnamed;

import android.content.Context;

public final class RepositoryFactory implements Provider<ConfigStore> {
    public final ContextProvider<Context> contextProvider;

    public final ContextProvider<StoreConfig> configProvider;

    public RepositoryFactory(ContextProvider<Context> contextProvider, ContextProvider<StoreConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static RepositoryFactory create(ContextProvider<Context> contextProvider, ContextProvider<StoreConfig> configProvider) {
        return new RepositoryFactory(contextProvider, configProvider);
    }

    @Override
    public ConfigStore get() {
        // Both providers are queried on every call, context first, and no store is cached.
        return new ConfigStore(contextProvider.get(), configProvider.get());
    }
}
