package unnamed;

/** An event of a send request; getPayload() is its payload. */
public interface Event<T> {
    T getPayload();
}
