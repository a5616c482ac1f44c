/*
 * A task contract with success, failure and cancel listeners, each given an executor, plus methods
 * that settle the task.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface Task {
    Task addOnSuccessListener(Executor executor, SuccessListener listener);

    Task addOnFailureListener(Executor executor, FailureListener listener);

    Task addOnCanceledListener(Executor executor, CanceledListener listener);

    void setResult(Object result);

    void setException(Exception exception);

    void cancel();
}
