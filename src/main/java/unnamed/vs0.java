package unnamed;

/** Tracks a session's times; a(vs0) reaches its time source. */
public class vs0 {
    public final TimeSource timeSource = System::currentTimeMillis;

    public static TimeSource a(vs0 tracker) {
        return tracker.timeSource;
    }

    /** b() is the current time in milliseconds. */
    public interface TimeSource {
        long b();
    }
}
