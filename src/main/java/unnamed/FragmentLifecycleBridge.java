/*
 * Forwards resume and pause callbacks to the object that LifecycleHost.getTarget returns for the
 * stored host, looking it up again on every call.
 */
package unnamed;

public final class FragmentLifecycleBridge implements LifecycleCallbacks {
    public final LifecycleHost host;

    public FragmentLifecycleBridge(LifecycleHost h) {
        host = h;
    }

    @Override
    public final void onResume() {
        LifecycleHost.getTarget(host).onResume();
    }

    @Override
    public final void onPause() {
        LifecycleHost.getTarget(host).onPause();
    }
}
