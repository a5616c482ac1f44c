/*
 * Callback that receives a view's position changes and size changes as separate events.
 */
package unnamed;

public interface SizeChangeListener
{
    void onMoved(int left, int top);

    void onResized(int width, int height);
}
