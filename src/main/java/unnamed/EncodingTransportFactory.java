/*
 * Builds transports that encode payloads into bytes. Only encodings in the set given at
 * construction are accepted. Any other encoding is rejected with an IllegalArgumentException that
 * lists the supported ones.
 */
package unnamed;

import java.util.Set;

public final class EncodingTransportFactory implements TransportFactory {
  public final Set<Encoding> supportedEncodings;
  public final TransportBackend transportBackend;
  public final EventTransformer transformer;

  public EncodingTransportFactory(
      Set<Encoding> supportedEncodings,
      TransportBackend transportBackend,
      EventTransformer transformer) {
    this.supportedEncodings = supportedEncodings;
    this.transportBackend = transportBackend;
    this.transformer = transformer;
  }

  @Override
  public <T> Transport<T> create(
      String name,
      Class<T> payloadClass,
      Encoding payloadEncoding,
      PayloadEncoder<T, byte[]> payloadEncoder) {
    boolean isSupportedEncoding = supportedEncodings.contains(payloadEncoding);
    if (!isSupportedEncoding) {
      throw new IllegalArgumentException(
          String.format(
              "%s is not supported byt this factory. Supported encodings are: %s.",
              payloadEncoding, supportedEncodings));
    }
    // Each call returns a new transport. Name, encoding and encoder vary per call, while every
    // transport from this factory shares the same backend and transformer.
    return new EncodedTransport<>(
        transportBackend, name, payloadEncoding, payloadEncoder, transformer);
  }
}
