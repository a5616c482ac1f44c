/*
 * Provides the API 21 behaviour of the view utilities: a web view client for API 21, a
 * CookieManager lookup that returns null on failure, a WebResourceResponse that carries status and
 * headers, and the Material alert dialog theme.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

@TargetApi(21)
public class AdWebViewCompat extends ViewUtilsApi19 {
  @Override
  public final AdWebViewClient createWebViewClient(AdWebView webView, WebViewConfig config, boolean isMraid) {
    return new Api21AdWebViewClient(webView, config, isMraid);
  }

  @Override
  public final CookieManager getCookieManager(Context context) {
    // When WebView support is marked unavailable, CookieManager is never touched and null is
    // returned.
    if (WebViewSupport.isUnavailable()) {
      return null;
    }

    // Any Throwable from CookieManager.getInstance is logged, reported to AdRuntime and turned
    // into null, so callers must handle a null result.
    try {
      return CookieManager.getInstance();
    } catch (Throwable e) {
      AdLogger.error("Failed to obtain CookieManager.", e);
      AdRuntime.getInstance().reportException(e, "ApiLevelUtil.getCookieManager");
      return null;
    }
  }

  @Override
  public final WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> headers, InputStream data) {
    // This constructor, available from API 21, also sets the status code, reason phrase and
    // response headers.
    return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, headers, data);
  }

  @Override
  public final int getAlertDialogTheme() {
    return android.R.style.Theme_Material_Dialog_Alert;
  }
}
