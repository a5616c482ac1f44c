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
        Task taskYes;
        try {
            taskYes = (Task) ContinuationExecutor.getContinuation(this.owner).then(this.continuation);
        } catch (ContinuationException  continuationException) {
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
        if (taskYes == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // 不为空的情况，添加监听器就完事了
        Task task = taskYes;
        task.addOnSuccessListener(TaskExecutors.b, (SuccessListener) this.owner);
        task.addOnFailureListener(TaskExecutors.b, (FailureListener) this.owner);
        task.addOnCanceledListener(TaskExecutors.b, (CanceledListener) this.owner);
    }
}
