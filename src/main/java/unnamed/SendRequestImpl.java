/*
 * Holds the five values of one send request, plus the builder that collects them.
 * SendRequest.getPayload() reaches the event and the encoder through the getters here, so both
 * need to be set before a payload is read.
 */
package unnamed;

/** The send request that SendRequest.builder()'s builder (SendRequestImpl.Builder) builds. */
public final class SendRequestImpl extends SendRequest {
    public final EventContext context;
    /**
     * Returned by getTransportName(); the builder fills it through setTransportName.
     */
    public final String name;
    public final Encoding encoding;
    public final Event<?> event;
    public final PayloadEncoder<?, byte[]> encoder;

    public SendRequestImpl(EventContext context, String name, Encoding encoding, Event<?> event, PayloadEncoder<?, byte[]> encoder) {
        this.context = context;
        this.name = name;
        this.encoding = encoding;
        this.event = event;
        this.encoder = encoder;
    }

    @Override
    public Encoding getEncoding() {
        return encoding;
    }

    @Override
    public Event<?> getEvent() {
        return event;
    }

    @Override
    public PayloadEncoder<?, byte[]> getEncoder() {
        return encoder;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public String getTransportName() {
        return name;
    }

    /**
     * A mutable holder. Each setter stores its value and returns this builder. build() can be
     * called more than once, and each call makes a new request from the values held at that
     * moment.
     */
    public static final class Builder extends SendRequest.Builder {
        public EventContext context;
        public String name;
        public Encoding encoding;
        public Event<?> event;
        public PayloadEncoder<?, byte[]> encoder;

        @Override
        public SendRequest.Builder setContext(EventContext value) {
            context = value;
            return this;
        }

        @Override
        public SendRequest.Builder setTransportName(String value) {
            name = value;
            return this;
        }

        @Override
        public SendRequest.Builder setEncoding(Encoding value) {
            encoding = value;
            return this;
        }

        @Override
        public SendRequest.Builder setEvent(Event<?> value) {
            event = value;
            return this;
        }

        @Override
        public SendRequest.Builder setEncoder(PayloadEncoder<?, byte[]> value) {
            encoder = value;
            return this;
        }

        @Override
        public SendRequest build() {
            // Any field never set is passed on as null; nothing is checked here.
            return new SendRequestImpl(context, name, encoding, event, encoder);
        }
    }
}
