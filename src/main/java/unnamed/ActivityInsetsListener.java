/*
 * Passes each window-insets dispatch on a view to CutoutHandler.applyWindowInsets with the stored
 * activity; the handler given to the constructor is not kept.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public final class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
   public final Activity activity;

   public ActivityInsetsListener(CutoutHandler handler, Activity activity) {
      this.activity = activity;
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      return CutoutHandler.applyWindowInsets(this.activity, view, insets);
   }
}
