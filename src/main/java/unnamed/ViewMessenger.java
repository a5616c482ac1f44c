/*
 * A contract for registering a single View with a messenger.
 */
package unnamed;

import android.view.View;

public interface ViewMessenger {
    void registerView(View view);
}
