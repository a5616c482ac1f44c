package unnamed;

/** Reschedules pending work when the runtime starts. */
public interface WorkInitializer {
}
