package unnamed;

/** Encodes a payload of type T as a U (byte[] for a Transport). */
public interface PayloadEncoder<T, U> {
}
