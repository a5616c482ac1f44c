package unnamed;

/** SDK-specific details carried by an SdkInfo. */
public interface SdkPayload {
}
