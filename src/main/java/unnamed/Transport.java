package unnamed;

/** Sends events of type T to one backend. */
public interface Transport<T> {
}
