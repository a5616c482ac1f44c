package unnamed;

/** An int enum: the constants a, b, c are 1, 2, 3. */
public final class dm2 {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;

    /** All the constants, in order. */
    public static int[] a() {
        return new int[]{a, b, c};
    }
}
