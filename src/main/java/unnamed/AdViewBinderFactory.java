package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds thirteen providers and builds a new AdViewBinder from them on each get.
 */
public final class AdViewBinderFactory implements uc3 {
    public final hd3<ge1> ge1Provider;
    public final hd3<if1> if1Provider;
    public final hd3<xf1> xf1Provider;
    public final hd3<StorageService> storageServiceProvider;
    public final hd3<jh1> jh1Provider;
    public final hd3<Executor> executorProvider;
    public final hd3<ViewTracker> viewTrackerProvider;
    public final hd3<r71> r71Provider;
    public final hd3<oz> ozProvider;
    public final hd3<cf1> cf1Provider;
    public final hd3<kr0> kr0Provider;
    public final hd3<ly2> ly2Provider;
    public final hd3<yg1> yg1Provider;

    public AdViewBinderFactory(hd3<ge1> provider, hd3<if1> provider2, hd3<xf1> provider3, hd3<StorageService> provider4, hd3<jh1> provider5, hd3<Executor> provider6, hd3<ViewTracker> provider7, hd3<r71> provider8, hd3<oz> provider9, hd3<cf1> provider10, hd3<kr0> provider11, hd3<ly2> provider12, hd3<yg1> provider13) {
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
    public static AdViewBinderFactory create(hd3<ge1> provider, hd3<if1> provider2, hd3<xf1> provider3, hd3<StorageService> provider4, hd3<jh1> provider5, hd3<Executor> provider6, hd3<ViewTracker> provider7, hd3<r71> provider8, hd3<oz> provider9, hd3<cf1> provider10, hd3<kr0> provider11, hd3<ly2> provider12, hd3<yg1> provider13) {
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
