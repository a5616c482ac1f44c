/*
 * Callback with one no-argument method; AdWebViewClient keeps one as its lifecycle listener.
 */
package unnamed;

public interface AdLifecycleListener {
    void onLifecycleEvent();
}
