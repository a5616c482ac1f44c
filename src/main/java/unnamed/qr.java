package unnamed;

/** Converts a payload of type T into a U (bytes for a send request, see zs.c()). */
public interface qr<T, U> {
    U a(T value);
}
