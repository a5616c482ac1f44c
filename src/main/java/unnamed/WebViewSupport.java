package unnamed;

import android.os.Build;
import android.webkit.WebView;

public final class WebViewSupport {
    /** True when the device has no WebView package to render ads with. */
    public static boolean isUnavailable() {
        return Build.VERSION.SDK_INT >= 26 && WebView.getCurrentWebViewPackage() == null;
    }
}
