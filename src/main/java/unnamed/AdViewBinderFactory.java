package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds thirteen providers and builds a new AdViewBinder from them on each get.
 */
public final class AdViewBinderFactory implements Provider2 {
    public final Provider<AdEventLogger> ge1Provider;
    public final Provider<AdLifecycleListener> if1Provider;
    public final Provider<ViewabilityChecker> xf1Provider;
    public final Provider<AdEventScheduler> storageServiceProvider;
    public final Provider<AppEventDispatcher> jh1Provider;
    public final Provider<Executor> executorProvider;
    public final Provider<VisibilityTracker> viewTrackerProvider;
    public final Provider<AdEventBus> r71Provider;
    public final Provider<AdClickReporter> ozProvider;
    public final Provider<AdListenerRegistry> cf1Provider;
    public final Provider<AdClickListener> kr0Provider;
    public final Provider<MessengerProvider> ly2Provider;
    public final Provider<AdSettings> yg1Provider;

    public AdViewBinderFactory(Provider<AdEventLogger> provider, Provider<AdLifecycleListener> provider2, Provider<ViewabilityChecker> provider3, Provider<AdEventScheduler> provider4, Provider<AppEventDispatcher> provider5, Provider<Executor> provider6, Provider<VisibilityTracker> provider7, Provider<AdEventBus> provider8, Provider<AdClickReporter> provider9, Provider<AdListenerRegistry> provider10, Provider<AdClickListener> provider11, Provider<MessengerProvider> provider12, Provider<AdSettings> provider13) {
        this.ge1Provider = provider;
        this.if1Provider = provider2;
        this.xf1Provider = provider3;
        this.storageServiceProvider = provider4;
        this.jh1Provider = provider5;
        this.executorProvider = provider6;
        this.viewTrackerProvider = provider7;
        this.r71Provider = provider8;
        this.ozProvider = provider9;
        this.cf1Provider = provider10;
        this.kr0Provider = provider11;
        this.ly2Provider = provider12;
        this.yg1Provider = provider13;
    }

    /**
     * Mirrors the constructor argument for argument, in the same order.
     */
    public static AdViewBinderFactory create(Provider<AdEventLogger> provider, Provider<AdLifecycleListener> provider2, Provider<ViewabilityChecker> provider3, Provider<AdEventScheduler> provider4, Provider<AppEventDispatcher> provider5, Provider<Executor> provider6, Provider<VisibilityTracker> provider7, Provider<AdEventBus> provider8, Provider<AdClickReporter> provider9, Provider<AdListenerRegistry> provider10, Provider<AdClickListener> provider11, Provider<MessengerProvider> provider12, Provider<AdSettings> provider13) {
        return new AdViewBinderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    @Override
    public final Object get() {
        // Every provider is read on each call, in field order, so each binder receives whatever
        // the providers return at that moment. No binder is cached here, and the argument order
        // must match the AdViewBinder constructor.
        return new AdViewBinder(this.ge1Provider.get(), this.if1Provider.get(), this.xf1Provider.get(), this.storageServiceProvider.get(), this.jh1Provider.get(), this.executorProvider.get(), this.viewTrackerProvider.get(), this.r71Provider.get(), this.ozProvider.get(), this.cf1Provider.get(), this.kr0Provider.get(), this.ly2Provider.get(), this.yg1Provider.get());
    }
}
