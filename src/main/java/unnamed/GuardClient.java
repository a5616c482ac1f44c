/*
 * Gathers signal strings for a context, in forms tied to a view and activity, and records touch
 * events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface GuardClient {
    String getSignals(Context context, String uriString);

    String getSignalsForView(Context context, String str, View view, Activity activity);

    String getSignalsWithExtra(Context context, String str, String extraStr, View view, Activity activity);

    /**
     * Fails with a GuardException carrying an error code.
     */
    void recordTouchEvent(String original, MotionEvent event) throws GuardException;
}
