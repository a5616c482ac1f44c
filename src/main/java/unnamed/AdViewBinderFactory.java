package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds thirteen providers and builds a new AdViewBinder from them on each get.
 */
public final class AdViewBinderFactory implements uc3 {
    public final hd3<AdEventLogger> ge1Provider;
    public final hd3<AdLifecycleListener> if1Provider;
    public final hd3<ViewabilityChecker> xf1Provider;
    public final hd3<AdEventScheduler> storageServiceProvider;
    public final hd3<AppEventDispatcher> jh1Provider;
    public final hd3<Executor> executorProvider;
    public final hd3<VisibilityTracker> viewTrackerProvider;
    public final hd3<AdEventBus> r71Provider;
    public final hd3<AdClickReporter> ozProvider;
    public final hd3<AdListenerRegistry> cf1Provider;
    public final hd3<AdClickListener> kr0Provider;
    public final hd3<MessengerProvider> ly2Provider;
    public final hd3<AdSettings> yg1Provider;

    public AdViewBinderFactory(hd3<AdEventLogger> provider, hd3<AdLifecycleListener> provider2, hd3<ViewabilityChecker> provider3, hd3<AdEventScheduler> provider4, hd3<AppEventDispatcher> provider5, hd3<Executor> provider6, hd3<VisibilityTracker> provider7, hd3<AdEventBus> provider8, hd3<AdClickReporter> provider9, hd3<AdListenerRegistry> provider10, hd3<AdClickListener> provider11, hd3<MessengerProvider> provider12, hd3<AdSettings> provider13) {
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
    public static AdViewBinderFactory create(hd3<AdEventLogger> provider, hd3<AdLifecycleListener> provider2, hd3<ViewabilityChecker> provider3, hd3<AdEventScheduler> provider4, hd3<AppEventDispatcher> provider5, hd3<Executor> provider6, hd3<VisibilityTracker> provider7, hd3<AdEventBus> provider8, hd3<AdClickReporter> provider9, hd3<AdListenerRegistry> provider10, hd3<AdClickListener> provider11, hd3<MessengerProvider> provider12, hd3<AdSettings> provider13) {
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
