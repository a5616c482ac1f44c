/*
 * WebViewClient that carries an ad web view's collaborators as public fields. The view and the
 * MRAID flag are fixed at construction. The page-load listener is set on its own, and setup
 * assigns the other ten fields together.
 */
package unnamed;

import android.webkit.WebViewClient;

/** The web view client of an ad web view; it holds the ad's listeners once set up. */
public class AdWebViewClient extends WebViewClient {
    public final AdWebView webView;
    public final boolean isMraid;
    public PageLoadCallback pageLoadListener;
    public AdEventLogger eventLogger;
    public ViewabilityChecker viewabilityChecker;
    public AdEventScheduler scheduler;
    public AppEventDispatcher dispatcher;
    public AdLifecycleListener lifecycleListener;
    public boolean requestExternalVisibility;
    public Object extraHandler;
    public AdClickReporter clickReporter;
    public BinderCallback binderCallback;
    public AdClickListener clickListener;

    /**
     * Only the view and the flag are set here; every other field stays null, or false, until
     * setPageLoadListener or setup runs.
     */
    public AdWebViewClient(AdWebView webView, boolean isMraid) {
        this.webView = webView;
        this.isMraid = isMraid;
    }

    public void setPageLoadListener(PageLoadCallback listener) {
        this.pageLoadListener = listener;
    }

    /**
     * Replaces all ten fields at once, nulls included, so changing a single part means passing
     * every other part again.
     */
    public void setup(AdEventLogger eventLogger, ViewabilityChecker viewabilityChecker, AdEventScheduler scheduler,
                      AppEventDispatcher dispatcher, AdLifecycleListener lifecycleListener, boolean requestExternalVisibility,
                      Object extraHandler, AdClickReporter clickReporter, BinderCallback binderCallback,
                      AdClickListener clickListener) {
        this.eventLogger = eventLogger;
        this.viewabilityChecker = viewabilityChecker;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        this.lifecycleListener = lifecycleListener;
        this.requestExternalVisibility = requestExternalVisibility;
        this.extraHandler = extraHandler;
        this.clickReporter = clickReporter;
        this.binderCallback = binderCallback;
        this.clickListener = clickListener;
    }
}
