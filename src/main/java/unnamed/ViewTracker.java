/*
 * A contract for attaching a View and adding listeners that run on executors.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.Executor;

public interface ViewTracker {
    void setView(View view);

    void addListener(Object listener, Executor executor);
}
