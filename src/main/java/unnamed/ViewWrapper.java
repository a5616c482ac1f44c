package unnamed;

/** Schedules the upload work of the event runtime (see ViewWrapperFactory). */
public interface ViewWrapper {
}
