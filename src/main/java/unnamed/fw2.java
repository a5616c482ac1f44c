package unnamed;

/** Immediate results. */
public final class fw2 {
    /** Returns a result that already holds the value. */
    public static <T> TaskResult<T> a(T value) {
        TaskResult<T> result = new TaskResult<>(() -> value);
        result.run();
        return result;
    }
}
