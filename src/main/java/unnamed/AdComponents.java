/*
 * Mutable holder for the five collaborators an ad render request uses. Each AdRenderRequest
 * creates one empty instance, and bind fills every field in one call.
 */
package unnamed;

/** The parts an ad render request is bound to. */
public final class AdComponents {
    public AdEventLogger eventLogger;
    public ViewabilityChecker viewabilityChecker;
    public AdEventScheduler scheduler;
    public AppEventDispatcher dispatcher;
    public LifecycleCallbacks lifecycleCallbacks;

    /**
     * Overwrites all five fields, so a second call replaces every earlier part; null arguments are
     * stored as given.
     */
    public static void bind(AdComponents components, AdEventLogger eventLogger, ViewabilityChecker viewabilityChecker,
                            AdEventScheduler scheduler, AppEventDispatcher dispatcher, LifecycleCallbacks lifecycleCallbacks) {
        components.eventLogger = eventLogger;
        components.viewabilityChecker = viewabilityChecker;
        components.scheduler = scheduler;
        components.dispatcher = dispatcher;
        components.lifecycleCallbacks = lifecycleCallbacks;
    }
}
