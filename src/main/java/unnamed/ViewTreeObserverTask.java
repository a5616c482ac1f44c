/*
 * Holds an AdWebChannel in a final field and defines no behaviour.
 */
package unnamed;

public final class ViewTreeObserverTask {
    public final AdWebChannel webChannel;

    public ViewTreeObserverTask(AdWebChannel webChannel) {
        this.webChannel = webChannel;
    }
}
