package unnamed;

/** An event of a send request; b() is its payload. */
public interface or<T> {
    T b();
}
