/*
 * Builds an EventRuntime from five injected providers. The factory holds the providers and
 * resolves them only when get is called, so nothing is created at construction time. The static
 * create method and the constructor do the same thing.
 */
package unnamed;

public final class EventRuntimeFactory implements Provider<EventRuntime> {

    public final ContextProvider<Clock> clock;
    /**
     * This is a second Clock provider, kept apart from clock and passed second to EventRuntime, so
     * the two may supply different clocks.
     */
    public final ContextProvider<Clock> otherClock;
    public final ContextProvider<EventScheduler> schedulerProvider;
    public final ContextProvider<EventUploader> uploaderProvider;
    public final ContextProvider<WorkInitializer> initializerProvider;

    public EventRuntimeFactory(
            ContextProvider<Clock> clock,
            ContextProvider<Clock> otherClock,
            ContextProvider<EventScheduler> schedulerProvider,
            ContextProvider<EventUploader> uploaderProvider,
            ContextProvider<WorkInitializer> initializerProvider) {
        this.clock = clock;
        this.otherClock = otherClock;
        this.schedulerProvider = schedulerProvider;
        this.uploaderProvider = uploaderProvider;
        this.initializerProvider = initializerProvider;
    }

    @Override
    public EventRuntime get() {
        return new EventRuntime(
                clock.get(),
                otherClock.get(),
                schedulerProvider.get(),
                uploaderProvider.get(),
                initializerProvider.get());
    }

    /**
     * Static equivalent of the constructor. It adds no checks, so null providers only fail later,
     * when get dereferences them.
     */
    public static EventRuntimeFactory create(
            ContextProvider<Clock> clock,
            ContextProvider<Clock> otherClock,
            ContextProvider<EventScheduler> schedulerProvider,
            ContextProvider<EventUploader> uploaderProvider,
            ContextProvider<WorkInitializer> initializerProvider) {
        return new EventRuntimeFactory(clock, otherClock, schedulerProvider, uploaderProvider, initializerProvider);
    }
}
