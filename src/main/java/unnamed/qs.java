package unnamed;

/** The send request that zs.g()'s builder (qs.b) builds. */
public final class qs extends zs {
    public final at context;
    public final String name;
    public final nr encoding;
    public final or<?> event;
    public final qr<?, byte[]> transformer;

    public qs(at context, String name, nr encoding, or<?> event, qr<?, byte[]> transformer) {
        this.context = context;
        this.name = name;
        this.encoding = encoding;
        this.event = event;
        this.transformer = transformer;
    }

    @Override
    public nr a() {
        return encoding;
    }

    @Override
    public or<?> b() {
        return event;
    }

    @Override
    public qr<?, byte[]> d() {
        return transformer;
    }

    @Override
    public at e() {
        return context;
    }

    @Override
    public String f() {
        return name;
    }

    public static final class b extends zs.a {
        public at context;
        public String name;
        public nr encoding;
        public or<?> event;
        public qr<?, byte[]> transformer;

        @Override
        public zs.a a(at value) {
            context = value;
            return this;
        }

        @Override
        public zs.a a(String value) {
            name = value;
            return this;
        }

        @Override
        public zs.a a(nr value) {
            encoding = value;
            return this;
        }

        @Override
        public zs.a a(or<?> value) {
            event = value;
            return this;
        }

        @Override
        public zs.a a(qr<?, byte[]> value) {
            transformer = value;
            return this;
        }

        @Override
        public zs a() {
            return new qs(context, name, encoding, event, transformer);
        }
    }
}
