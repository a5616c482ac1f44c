/*
 * Abstract value type giving an SDK type and a payload. Instances are built through the builder
 * that SdkInfoImpl provides.
 */
package unnamed;

public abstract class SdkInfo {

  public abstract SdkType getSdkType();

  public abstract SdkPayload getPayload();

  /**
   * Returns SdkInfoImpl's concrete Builder, which is used through the abstract setters and build.
   */
  public static Builder builder() {
    return
        new SdkInfoImpl.Builder();
  }

  public enum SdkType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    private SdkType(int value) {
    }
  }

  public abstract static class Builder {

    public abstract Builder setSdkType(SdkType sdkType);

    public abstract Builder setPayload(SdkPayload payload);

    public abstract SdkInfo build();
  }
}
