/*
 * A callback that receives the result object when a task succeeds.
 */
package unnamed;

public interface SuccessListener {
    void onSuccess(Object result);
}
