/*
 * Builds AdViewBinder instances from thirteen injected providers, one for each constructor
 * argument of AdViewBinder. The constructor and the static create method only store the providers,
 * and nothing is fetched from them until get is called. Each get call asks every provider for a
 * value in field order and passes the thirteen values by position to a new AdViewBinder. The
 * provider order in the constructor, the fields and the get call must therefore all match the
 * binder's parameter order.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AdViewBinderFactory implements Provider2 {
    /**
     * Held for the factory's whole lifetime and read on every get call; whether the values they
     * hand out are shared between binders is up to the providers, not this class.
     */
    public final Provider<AdEventLogger> eventLoggerProvider;
    public final Provider<AdLifecycleListener> lifecycleListenerProvider;
    public final Provider<ViewabilityChecker> viewabilityCheckerProvider;
    public final Provider<AdEventScheduler> schedulerProvider;
    public final Provider<AppEventDispatcher> dispatcherProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<VisibilityTracker> visibilityTrackerProvider;
    public final Provider<AdEventBus> eventBusProvider;
    public final Provider<AdClickReporter> clickReporterProvider;
    public final Provider<AdListenerRegistry> listenerRegistryProvider;
    public final Provider<AdClickListener> clickListenerProvider;
    public final Provider<MessengerProvider> messengerProviderProvider;
    public final Provider<AdSettings> settingsProvider;

    /**
     * Stores each provider as given, with no null check, so a null provider fails with a
     * NullPointerException only when get dereferences it.
     */
    public AdViewBinderFactory(Provider<AdEventLogger> provider, Provider<AdLifecycleListener> provider2, Provider<ViewabilityChecker> provider3, Provider<AdEventScheduler> provider4, Provider<AppEventDispatcher> provider5, Provider<Executor> provider6, Provider<VisibilityTracker> provider7, Provider<AdEventBus> provider8, Provider<AdClickReporter> provider9, Provider<AdListenerRegistry> provider10, Provider<AdClickListener> provider11, Provider<MessengerProvider> provider12, Provider<AdSettings> provider13) {
        this.eventLoggerProvider = provider;
        this.lifecycleListenerProvider = provider2;
        this.viewabilityCheckerProvider = provider3;
        this.schedulerProvider = provider4;
        this.dispatcherProvider = provider5;
        this.executorProvider = provider6;
        this.visibilityTrackerProvider = provider7;
        this.eventBusProvider = provider8;
        this.clickReporterProvider = provider9;
        this.listenerRegistryProvider = provider10;
        this.clickListenerProvider = provider11;
        this.messengerProviderProvider = provider12;
        this.settingsProvider = provider13;
    }

    /**
     * Static entry point with the same effect as the constructor; it takes the same thirteen
     * providers in the same order.
     */
    public static AdViewBinderFactory create(Provider<AdEventLogger> provider, Provider<AdLifecycleListener> provider2, Provider<ViewabilityChecker> provider3, Provider<AdEventScheduler> provider4, Provider<AppEventDispatcher> provider5, Provider<Executor> provider6, Provider<VisibilityTracker> provider7, Provider<AdEventBus> provider8, Provider<AdClickReporter> provider9, Provider<AdListenerRegistry> provider10, Provider<AdClickListener> provider11, Provider<MessengerProvider> provider12, Provider<AdSettings> provider13) {
        return new AdViewBinderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    @Override
    public final Object get() {
        // Creates a new binder on every call. The providers are queried left to right, so one that
        // throws stops the providers after it from being queried and no binder is returned.
        return new AdViewBinder(this.eventLoggerProvider.get(), this.lifecycleListenerProvider.get(), this.viewabilityCheckerProvider.get(), this.schedulerProvider.get(), this.dispatcherProvider.get(), this.executorProvider.get(), this.visibilityTrackerProvider.get(), this.eventBusProvider.get(), this.clickReporterProvider.get(), this.listenerRegistryProvider.get(), this.clickListenerProvider.get(), this.messengerProviderProvider.get(), this.settingsProvider.get());
    }
}
