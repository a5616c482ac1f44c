package unnamed;

public final class SizeChecks {
    /** Returns value if it is not negative, else fails naming it. */
    public static int checkSize(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
