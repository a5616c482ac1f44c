/*
 * Connects an ad web view to click reporting, visibility tracking, messaging and the event bus.
 * The constructor only stores collaborators, and bindView then reads them to wire up one view.
 * bindView configures the view's client, adds touch and click listeners, and registers the view
 * with the visibility tracker and event bus. It also registers a handler that re-posts the view on
 * request. Two steps are gated by flags read from AdFlagStore. The static postMessage loads
 * content and returns a future that PageLoadCallback completes.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executor;

public final class AdViewBinder {
    public final AdEventLogger eventLogger;
    public final AdLifecycleListener persistence;
    public final ViewabilityChecker viewabilityChecker;
    public final AdEventScheduler scheduler;
    public final AppEventDispatcher dispatcherSource;
    public final Executor executor;
    public final VisibilityTracker visibilityTracker;
    public final AdEventBus eventBus;
    public final AdClickReporter clickHandler;
    public final AdListenerRegistry bannerScheduler;
    public final AdClickListener clickListener;
    public final MessengerProvider messageProvider;
    public final AdSettings settings;

    public AdViewBinder(AdEventLogger eventLogger, AdLifecycleListener persistence, ViewabilityChecker viewabilityChecker,
                        AdEventScheduler scheduler, AppEventDispatcher dispatcherSource, Executor executor,
                        VisibilityTracker visibilityTracker, AdEventBus eventBus,
                        AdClickReporter clickHandler, AdListenerRegistry bannerScheduler,
                        AdClickListener clickListener, MessengerProvider messageProvider,
                        AdSettings settings) {
        this.eventLogger = eventLogger;
        this.persistence = persistence;
        this.viewabilityChecker = viewabilityChecker;
        this.scheduler = scheduler;
        this.dispatcherSource = dispatcherSource;
        this.executor = executor;
        this.visibilityTracker = visibilityTracker;
        this.eventBus = eventBus;
        this.clickHandler = clickHandler;
        this.bannerScheduler = bannerScheduler;
        this.clickListener = clickListener;
        this.messageProvider = messageProvider;
        this.settings = settings;
    }

    /**
     * The page-load listener is set before load is called, so the callback is already in place
     * when loading reports back. The future is returned unfinished, and PageLoadCallback is what
     * settles it.
     */
    public static AdFuture<?> postMessage(AdWebView adWebChannel, String eventName, String data) {
        SettableAdFuture future = new SettableAdFuture<>();
        adWebChannel.getAdWebViewClient().setPageLoadListener(new PageLoadCallback(future));
        adWebChannel.load(eventName, data, null);
        return future;
    }

    public final void bindView(AdWebView adWebChannel, boolean requestExternalVisibility) {
        // The lambdas are evaluated only when the client invokes them, and they forward to the
        // collaborators stored in the constructor. The dispatcher lambda passes both string
        // arguments through unchanged.
        adWebChannel.getAdWebViewClient().setup(() -> this.eventLogger.logEvent(), viewabilityChecker, AdViewBinder.this.scheduler,
                (s, str) -> dispatcherSource.dispatch(s, str), () -> this.persistence.onLifecycleEvent(), requestExternalVisibility, null,
                this.clickHandler, new BinderCallback(this), this.clickListener);
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs. Each touch reports to clickHandler and, when one is set, notifies clickListener.
        adWebChannel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                AdViewBinder.this.clickHandler.report();
                if (AdViewBinder.this.clickListener != null) {
                    AdViewBinder.this.clickListener.onAdClicked();
                }
                return false;
            }
        });
        adWebChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdViewBinder.this.clickHandler.report();
                if (AdViewBinder.this.clickListener != null) {
                    AdViewBinder.this.clickListener.onAdClicked();
                }
            }
        });
        // Messenger registration needs two things: the flag must be true and the provider must
        // return a non-null messenger. Otherwise the step is skipped.
        if (AdFlagStore.getInstance().get(AdFlags.MESSENGER_VIEW_REGISTRATION).booleanValue()) {
            ViewMessenger messenger = this.messageProvider.getMessenger();
            if (messenger != null) {
                messenger.registerView(adWebChannel.getView());
            }
        }
        // Both the web view itself and a WebViewVisibilityListener wrapping it are added as
        // listeners, and their callbacks run on the stored executor.
        this.visibilityTracker.addListener(adWebChannel, this.executor);
        this.visibilityTracker.addListener(new WebViewVisibilityListener(adWebChannel), this.executor);
        this.visibilityTracker.trackView(adWebChannel.getView());
        // Every "/trackActiveViewUnit" message from the page posts the view to the event bus
        // again. The post on the next line sends it once right away, without waiting for such a
        // message.
        adWebChannel.registerHandler("/trackActiveViewUnit", (webView, params) -> this.eventBus.post(adWebChannel));
        this.eventBus.post(adWebChannel);
        // Unless the skip flag is set, a listener built for this view is added to bannerScheduler
        // and runs on the same executor.
        if (!AdFlagStore.getInstance().get(AdFlags.SKIP_WEB_VIEW_LISTENER).booleanValue()) {
            this.bannerScheduler.addListener(WebViewListenerFactory.create(adWebChannel), this.executor);
        }
    }
}
