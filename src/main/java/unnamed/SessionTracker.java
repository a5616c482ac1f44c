package unnamed;

/** Tracks a session's times; getTimeSource(tracker) reaches its time source. */
public class SessionTracker {
    public final TimeSource timeSource = System::currentTimeMillis;

    public static TimeSource getTimeSource(SessionTracker tracker) {
        return tracker.timeSource;
    }

    /** currentTimeMillis() is the current time in milliseconds. */
    public interface TimeSource {
        long currentTimeMillis();
    }
}
