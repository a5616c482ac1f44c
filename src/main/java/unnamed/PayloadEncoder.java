package unnamed;

/** Encodes a payload of type T as a U (byte[] for a Transport and for SendRequest.getPayload()). */
public interface PayloadEncoder<T, U> {
    U encode(T value);
}
