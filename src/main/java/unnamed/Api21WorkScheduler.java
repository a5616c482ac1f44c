/*
 * Keeps a Context, an EventStore and a SchedulerConfig, each set once in the constructor, and is
 * typed as a ViewWrapper.
 */
package unnamed;

import android.content.Context;

/** The work scheduler used from API 21 on (JobScheduler based). */
public final class Api21WorkScheduler implements ViewWrapper {
    public final Context context;
    public final EventStore eventStore;
    public final SchedulerConfig config;

    public Api21WorkScheduler(Context context, EventStore eventStore, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }
}
