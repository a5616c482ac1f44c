/*
 * Extends AdWebChannel with its AdWebViewClient, loading an event name plus data with a string
 * ValueCallback, and touch and click listeners.
 */
package unnamed;

import android.view.View;
import android.webkit.ValueCallback;

public interface AdWebView extends AdWebChannel {
    AdWebViewClient getAdWebViewClient();

    void load(String eventName, String data, ValueCallback<String> callback);

    void setOnTouchListener(View.OnTouchListener listener);

    void setOnClickListener(View.OnClickListener listener);
}
