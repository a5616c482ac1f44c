package unnamed;

/**
 * Each slot is set in its own try block, so a missing constant leaves that slot at 0 without
 * blocking the others.
 */
public final class IntEnumSwitchMap {
    // Maps each dm2 constant (1-based) to its case number
    public static final int[] mapping = new int[dm2.a().length];

    static {
        try {
            mapping[dm2.a - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[dm2.b - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[dm2.c - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
