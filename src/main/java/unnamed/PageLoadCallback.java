/*
 * Holds the SettableAdFuture it was built with, in its final field.
 */
package unnamed;

public final class PageLoadCallback {
    public final SettableAdFuture<?> future;

    public PageLoadCallback(SettableAdFuture<?> future) {
        this.future = future;
    }
}
