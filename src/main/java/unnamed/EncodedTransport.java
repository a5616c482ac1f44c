package unnamed;

/** A Transport that encodes each payload with its encoder before handing it to the backend. */
public final class EncodedTransport<T> implements Transport<T> {
    public final TransportBackend backend;
    public final String name;
    public final Encoding encoding;
    public final PayloadEncoder<T, byte[]> encoder;
    public final EventTransformer transformer;

    public EncodedTransport(TransportBackend backend, String name, Encoding encoding,
            PayloadEncoder<T, byte[]> encoder, EventTransformer transformer) {
        this.backend = backend;
        this.name = name;
        this.encoding = encoding;
        this.encoder = encoder;
        this.transformer = transformer;
    }
}
