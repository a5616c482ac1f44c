package unnamed;

/** Immediate results. */
public final class TaskResults {
    /** Returns a result that already holds the value. */
    public static <T> TaskResult<T> forResult(T value) {
        TaskResult<T> result = new TaskResult<>(() -> value);
        result.run();
        return result;
    }
}
