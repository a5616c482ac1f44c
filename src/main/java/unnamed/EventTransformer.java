package unnamed;

/** Turns a transport's events into the runtime's stored form. */
public interface EventTransformer {
}
