/*
 * A contract for tracking a View and adding listeners that run on executors.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.Executor;

public interface VisibilityTracker {
    void addListener(Object listener, Executor executor);

    void trackView(View view);
}
