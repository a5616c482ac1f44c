/*
 * Forwards both resume and pause to the listener's single onLifecycleEvent, so the listener cannot
 * tell the two apart; wrap is only a static shortcut for the constructor.
 */
package unnamed;

/** Tells an ad lifecycle listener of each resume and pause. */
public final class LifecycleCallbackAdapter implements LifecycleCallbacks {
    public final AdLifecycleListener listener;

    public LifecycleCallbackAdapter(AdLifecycleListener listener) {
        this.listener = listener;
    }

    public static LifecycleCallbacks wrap(AdLifecycleListener listener) {
        return new LifecycleCallbackAdapter(listener);
    }

    @Override
    public void onResume() {
        listener.onLifecycleEvent();
    }

    @Override
    public void onPause() {
        listener.onLifecycleEvent();
    }
}
