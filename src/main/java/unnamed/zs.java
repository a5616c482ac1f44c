package unnamed;

/**
 * g() returns a fresh builder. Each a(...) setter returns the builder, so calls chain and end with
 * a().
 */
public abstract class zs {
    public static a g() {
        return new qs.b();
    }

    // Converts the value from b() to bytes with d()
    public byte[] c() {
        return (byte[]) ((qr) d()).a(b().b());
    }

    public abstract nr a();

    public abstract or<?> b();

    public abstract qr<?, byte[]> d();

    public abstract at e();

    public abstract String f();

    public abstract static class a {
        public abstract a a(at value);

        public abstract a a(String value);

        public abstract a a(nr value);

        public abstract a a(or<?> value);

        public abstract a a(qr<?, byte[]> value);

        public abstract zs a();
    }
}
