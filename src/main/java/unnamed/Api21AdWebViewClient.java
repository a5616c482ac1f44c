/*
 * AdWebViewClient variant marked for API 21 that also keeps a WebViewConfig fixed at construction.
 */
package unnamed;

import android.annotation.TargetApi;

@TargetApi(21)
public class Api21AdWebViewClient extends AdWebViewClient {
    public final WebViewConfig config;

    public Api21AdWebViewClient(AdWebView webView, WebViewConfig config, boolean isMraid) {
        super(webView, isMraid);
        this.config = config;
    }
}
