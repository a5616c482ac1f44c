package unnamed;

/**
 * builder() returns a fresh builder. Each set...(...) setter returns the builder, so calls chain
 * and end with build().
 */
public abstract class SendRequest {
    public static Builder builder() {
        return new SendRequestImpl.Builder();
    }

    // Converts the value from getEvent() to bytes with getEncoder()
    public byte[] getPayload() {
        return (byte[]) ((PayloadEncoder) getEncoder()).encode(getEvent().getPayload());
    }

    public abstract Encoding getEncoding();

    public abstract Event<?> getEvent();

    public abstract PayloadEncoder<?, byte[]> getEncoder();

    public abstract EventContext getContext();

    public abstract String getTransportName();

    public abstract static class Builder {
        public abstract Builder setContext(EventContext value);

        public abstract Builder setTransportName(String value);

        public abstract Builder setEncoding(Encoding value);

        public abstract Builder setEvent(Event<?> value);

        public abstract Builder setEncoder(PayloadEncoder<?, byte[]> value);

        public abstract SendRequest build();
    }
}
