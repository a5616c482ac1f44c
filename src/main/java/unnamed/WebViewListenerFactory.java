package unnamed;

public final class WebViewListenerFactory {
    /** A listener that passes each ad event on to the web view. */
    public static AdEventListener create(AdWebView webView) {
        return event -> webView.load("onAdEvent", String.valueOf(event), null);
    }
}
