/*
 * Picks a scheduler by API level. From API 21 it returns Api21WorkScheduler, which takes no clock.
 * Below 21 it returns LegacyWorkScheduler, which also receives the clock.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class ViewWrapperFactory {
  public static ViewWrapper create(Context context, EventStore eventStore, SchedulerConfig schedulerConfig, Clock clock2) {
    if (Build.VERSION.SDK_INT >= 21) {
      return new Api21WorkScheduler(context, eventStore, schedulerConfig);
    }

    return new LegacyWorkScheduler(context, eventStore, clock2, schedulerConfig);
  }
}
