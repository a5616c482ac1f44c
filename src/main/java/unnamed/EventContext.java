package unnamed;

/** The context (backend and destination) that stored events belong to. */
public interface EventContext {
}
