/*
 * An interface that holds only an empty nested SignatureInfo class.
 */
package unnamed;

public interface SignatureClient {
    final class SignatureInfo {
    }
}
