/*
 * Immutable wrapper around one AdViewBinder, set at construction.
 */
package unnamed;

public final class BinderCallback {
    public final AdViewBinder binder;

    public BinderCallback(AdViewBinder binder) {
        this.binder = binder;
    }
}
