package unnamed;

/** Runs after a task and returns the task that follows it. */
public interface TaskContinuation {
    Object then(Task task) throws Exception;
}
