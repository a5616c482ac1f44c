/*
 * Dispatches an app event given as a name and a data string.
 */
package unnamed;

public interface AppEventDispatcher {
    void dispatch(String name, String data);
}
