/*
 * Supplies a ViewWrapper built by ViewWrapperFactory from a context, an event store, a scheduler
 * config and a clock. The factory holds four providers and resolves them only in get. get passes
 * the results to the static provideResult, which rejects a null result. create and the constructor
 * are equivalent.
 */
package unnamed;

import android.content.Context;

import androidx.core.util.Preconditions;

public final class ViewWrapperProvider implements Provider<ViewWrapper> {

    public final ContextProvider<Context> context;
    public final ContextProvider<EventStore> eventStoreProvider;
    public final ContextProvider<SchedulerConfig> schedulerConfig;
    public final ContextProvider<Clock> clock;

    public ViewWrapperProvider(
            ContextProvider<Context> context,
            ContextProvider<EventStore> eventStoreProvider,
            ContextProvider<SchedulerConfig> schedulerConfig,
            ContextProvider<Clock> clock) {
        this.context = context;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfig = schedulerConfig;
        this.clock = clock;
    }

    @Override
    public ViewWrapper get() {
        // Each call resolves all four providers in argument order, then builds a new wrapper
        // through provideResult.
        return provideResult(context.get(), eventStoreProvider.get(), schedulerConfig.get(), clock.get());
    }

    public static ViewWrapperProvider create(
            ContextProvider<Context> context,
            ContextProvider<EventStore> eventStoreProvider,
            ContextProvider<SchedulerConfig> schedulerConfig,
            ContextProvider<Clock> clock) {
        return new ViewWrapperProvider(context, eventStoreProvider, schedulerConfig, clock);
    }

    /**
     * Static, so the same construction and null check can run without a provider instance when the
     * four values are already at hand.
     */
    public static ViewWrapper provideResult(
            Context context, EventStore eventStore, SchedulerConfig schedulerConfig, Clock clock) {
        ViewWrapper result = ViewWrapperFactory.create(context, eventStore, schedulerConfig, clock);
        // Preconditions.checkNotNull throws NullPointerException with this message if
        // ViewWrapperFactory returns null, so callers never receive null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
