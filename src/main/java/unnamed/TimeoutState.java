package unnamed;

/** States of a TimeoutGate. */
public final class TimeoutState {
    public static final int IDLE = 1;
    public static final int PENDING = 3;
}
