/*
 * Gives ad views their base helpers: wrap-content layout params, an attachment check, creation of
 * the web view client, access to the cookie manager, and web resource responses.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

/** The lowest API level of the ads' ApiLevelUtil; later levels override what they do better. */
public class ViewUtilsBase {
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isAttached(View view) {
        // A view has a window token only while it is attached to a window, so a null token means
        // detached.
        return view.getWindowToken() != null;
    }

    public AdWebViewClient createWebViewClient(AdWebView webView, WebViewConfig config, boolean isMraid) {
        return new AdWebViewClient(webView, isMraid);
    }

    @SuppressWarnings("deprecation")
    public CookieManager getCookieManager(Context context) {
        // Any Throwable from either call is logged, reported under the
        // ApiLevelUtil.getCookieManager tag and turned into null, so callers have to handle a null
        // result.
        try {
            CookieSyncManager.createInstance(context);
            return CookieManager.getInstance();
        } catch (Throwable e) {
            AdLogger.error("Failed to obtain CookieManager.", e);
            AdRuntime.getInstance().reportException(e, "ApiLevelUtil.getCookieManager");
            return null;
        }
    }

    public WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> headers, InputStream data) {
        // Uses the three-argument constructor, so statusCode, reasonPhrase and headers are not
        // passed on at this level.
        return new WebResourceResponse(mimeType, encoding, data);
    }

    public int getAlertDialogTheme() {
        return android.R.style.Theme_Dialog;
    }
}
