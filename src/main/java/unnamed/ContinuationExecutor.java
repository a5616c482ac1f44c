package unnamed;

/** Runs a continuation after a task and hands the outcome of the task it returns to the result. */
public class ContinuationExecutor implements SuccessListener, FailureListener, CanceledListener {
    public final TaskContinuation continuation;
    public final Task result;

    public ContinuationExecutor(TaskContinuation continuation, Task result) {
        this.continuation = continuation;
        this.result = result;
    }

    public static TaskContinuation getContinuation(ContinuationExecutor executor) {
        return executor.continuation;
    }

    public static Task getResult(ContinuationExecutor executor) {
        return executor.result;
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception exception) {
        result.setException(exception);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
