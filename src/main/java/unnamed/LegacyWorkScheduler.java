package unnamed;

import android.content.Context;

/** The work scheduler used below API 21 (AlarmManager based, timed by its clock). */
public final class LegacyWorkScheduler implements ViewWrapper {
    public final Context context;
    public final EventStore eventStore;
    public final Clock clock;
    public final SchedulerConfig config;

    public LegacyWorkScheduler(Context context, EventStore eventStore, Clock clock, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.clock = clock;
        this.config = config;
    }
}
