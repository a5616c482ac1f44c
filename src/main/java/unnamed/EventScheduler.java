package unnamed;

/** Schedules the sending of events handed to the EventRuntime. */
public interface EventScheduler {
}
