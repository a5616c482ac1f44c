package unnamed;

/** Creates named transports for a payload class, encoding and encoder. */
public interface TransportFactory {
    <T> Transport<T> create(String name, Class<T> payloadClass, Encoding payloadEncoding,
            PayloadEncoder<T, byte[]> payloadEncoder);
}
