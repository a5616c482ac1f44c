/*
 * Connects an ad web channel to impression tracking. attach points the ViewTracker at the
 * channel's view and registers three listeners on it, all run on the given executor. It then hands
 * the channel to the ActiveViewManager and binds the channel's track and untrack messages to that
 * manager's start and stop calls.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ActiveViewTracker {

    public final Executor executor;
    public final ViewTracker impressionTracker;
    public final ActiveViewManager activeViewManager;


    public ActiveViewTracker(
        Executor executor,
        ActiveViewManager activeViewManager,
        ViewTracker impressionTracker) {
      this.executor = executor;
      this.impressionTracker = impressionTracker;
      this.activeViewManager = activeViewManager;
    }


    public final void attach(final AdWebChannel webChannel) {
        // A null channel returns early, leaving the tracker and the manager untouched.
        if (webChannel == null) {
            return;
        }

        impressionTracker.setView(webChannel.getView());

        impressionTracker.addListener(
            new WebViewVisibilityObserver(webChannel),
            executor);

        impressionTracker.addListener(
            new ViewTreeObserverTask(webChannel),
            executor);

        impressionTracker.addListener(
            activeViewManager,
            executor);

        // The two handlers registered below ignore the channel and message map they receive, and
        // call startTracking or stopTracking on this same manager.
        activeViewManager.setWebChannel(webChannel);

        webChannel.registerHandler(
            "/trackActiveViewUnit",
            (webChannelin, map) -> activeViewManager.startTracking());

        webChannel.registerHandler(
            "/untrackActiveViewUnit",
            (webChannelin, map) -> activeViewManager.stopTracking());
    }
}
