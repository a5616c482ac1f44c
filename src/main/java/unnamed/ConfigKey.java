package unnamed;

/** Key of a SchedulerConfig value (the priority an event is scheduled with). */
public interface ConfigKey {
}
