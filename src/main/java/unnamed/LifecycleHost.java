package unnamed;

import android.webkit.WebView;

/** Hosts an ad web view, which is resumed and paused with its fragment. */
public final class LifecycleHost {
    public final WebView target;

    public LifecycleHost(WebView target) {
        this.target = target;
    }

    public static WebView getTarget(LifecycleHost host) {
        return host.target;
    }
}
