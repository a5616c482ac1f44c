/*
 * At class load, fills a table indexed by each IntEnum constant minus one with case numbers 1 to
 * 3; slots left unset stay 0.
 */
package unnamed;

public final class IntEnumSwitchMap {
    // Maps each IntEnum constant (1-based) to its case number
    public static final int[] mapping = new int[IntEnum.values().length];

    static {
        try {
            // A constant missing at run time throws NoSuchFieldError; a separate catch for each
            // entry keeps the other entries filled.
            mapping[IntEnum.FIRST - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IntEnum.SECOND - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IntEnum.THIRD - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
