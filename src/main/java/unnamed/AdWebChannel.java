/*
 * Exposes its View and registers WebChannelHandler callbacks under names; AdWebView extends it.
 */
package unnamed;

import android.view.View;

public interface AdWebChannel {
    View getView();

    void registerHandler(String name, WebChannelHandler handler);
}
