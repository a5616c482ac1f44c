package unnamed;

/** A Provider handed in from the component that builds the runtime's pieces. */
public interface ContextProvider<T> extends Provider<T> {
}
