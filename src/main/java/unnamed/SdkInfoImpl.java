/*
 * A value with final fields carrying an SdkType and an SdkPayload, built through the nested
 * Builder, whose setters return the builder so calls chain and whose build copies its current
 * fields into a new instance.
 */
package unnamed;

public final class SdkInfoImpl extends SdkInfo {
    public final SdkType sdkType;
    public final SdkPayload payload;

    public SdkInfoImpl(SdkType sdkType, SdkPayload payload) {
        this.sdkType = sdkType;
        this.payload = payload;
    }

    @Override
    public SdkType getSdkType() {
        return sdkType;
    }

    @Override
    public SdkPayload getPayload() {
        return payload;
    }

    public static final class Builder extends SdkInfo.Builder {
        public SdkType sdkType;
        public SdkPayload payload;

        @Override
        public SdkInfo.Builder setSdkType(SdkType sdkType) {
            this.sdkType = sdkType;
            return this;
        }

        @Override
        public SdkInfo.Builder setPayload(SdkPayload payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public SdkInfo build() {
            // Unset fields stay null; build does not check them.
            return new SdkInfoImpl(sdkType, payload);
        }
    }
}
