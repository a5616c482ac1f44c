/*
 * Callback run on cancel; ContinuationExecutor implements it to cancel its result task.
 */
package unnamed;

public interface CanceledListener {
    void onCanceled();
}
