/*
 * Immutable holder: the constructor stores each collaborator once in a public final field, so all
 * code sharing one EventRuntime sees the same clocks, scheduler, uploader and initializer for its
 * whole life.
 */
package unnamed;

/** The event-transport runtime: its two clocks, scheduler, uploader and work initializer. */
public final class EventRuntime {
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final EventScheduler scheduler;
    public final EventUploader uploader;
    public final WorkInitializer initializer;

    public EventRuntime(Clock eventClock, Clock uptimeClock, EventScheduler scheduler,
            EventUploader uploader, WorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
