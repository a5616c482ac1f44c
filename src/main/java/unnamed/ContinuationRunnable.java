/*
 * Runs a continuation on a finished task and chains its result into the owner. If the continuation
 * throws, the exception goes straight into the owner's result. If it returns a task, the owner is
 * registered as that task's success, failure and cancel listener, so the owner completes when that
 * task does.
 */
package unnamed;

public final class ContinuationRunnable implements Runnable {
    public final Task continuation;
    public final ContinuationExecutor owner;

    public ContinuationRunnable(ContinuationExecutor continuationExecutor, Task task) {
        this.owner = continuationExecutor;
        this.continuation = task;
    }

    @Override
    public final void run() {
        Task task;
        try {
            // The continuation receives the stored task and must itself return a Task.
            task = (Task) ContinuationExecutor.getContinuation(this.owner).then(this.continuation);
        } catch (ContinuationException  continuationException) {
            // A ContinuationException with an Exception cause reports that cause; a null cause or
            // an Error cause reports the wrapper itself.
            if (continuationException.getCause() instanceof Exception) {
                ContinuationExecutor.getResult(this.owner).setException((Exception)continuationException.getCause());
            } else {
                ContinuationExecutor.getResult(this.owner).setException(continuationException);
            }
            return;
        } catch (Exception exception) {
            ContinuationExecutor.getResult(this.owner).setException(exception);
            return;
        }
        // A null result is routed through the owner's onFailure instead of being set on the result
        // directly.
        if (task == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // 不为空的情况，添加监听器就完事了
        task.addOnSuccessListener(TaskExecutors.directExecutor, this.owner);
        task.addOnFailureListener(TaskExecutors.directExecutor, this.owner);
        task.addOnCanceledListener(TaskExecutors.directExecutor, this.owner);
    }
}
