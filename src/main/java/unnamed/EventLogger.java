/*
 * Callback contract for reporting numbered events, timings and errors with elapsed times.
 */
package unnamed;

public interface EventLogger {
    void logEvent(int code, long elapsed);

    void logEventWithError(int code, long elapsed, Exception error);

    void logTiming(int code, long elapsed);

    void logError(int code, long elapsed, Exception error);
}
