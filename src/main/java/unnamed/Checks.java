package unnamed;

public final class Checks {
    /** Returns reference if it is not null, else throws NullPointerException. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** As checkNotNull(reference), with the message template's %s filled with arg. */
    public static <T> T checkNotNull(T reference, String template, Object arg) {
        if (reference == null) {
            throw new NullPointerException(String.format(template, arg));
        }
        return reference;
    }
}
