/*
 * Holds an AdWebChannel in a final field and defines no behaviour.
 */
package unnamed;

public final class WebViewVisibilityObserver {
    public final AdWebChannel webChannel;

    public WebViewVisibilityObserver(AdWebChannel webChannel) {
        this.webChannel = webChannel;
    }
}
