package unnamed;

/** An int enum: the constants FIRST, SECOND, THIRD are 1, 2, 3. */
public final class IntEnum {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;

    /** All the constants, in order. */
    public static int[] values() {
        return new int[]{FIRST, SECOND, THIRD};
    }
}
