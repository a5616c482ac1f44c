/*
 * Holds an AdWebView in a final field and defines no behaviour.
 */
package unnamed;

public final class WebViewVisibilityListener {
    public final AdWebView webView;

    public WebViewVisibilityListener(AdWebView webView) {
        this.webView = webView;
    }
}
