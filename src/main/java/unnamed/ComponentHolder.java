/*
 * Keeps five ad collaborators and, for each render request, passes them to AdComponents.bind
 * together with the components taken from that request. The lifecycle listener is wrapped by
 * LifecycleCallbackAdapter before it is handed over.
 */
package unnamed;

public final class ComponentHolder {
  public final AdEventLogger stateSupplier;
  public final AdLifecycleListener inputProvider;
  public final ViewabilityChecker outputCollector;
  public final AdEventScheduler scheduler;
  public final AppEventDispatcher dispatcherSource;

  public ComponentHolder(
      AdEventLogger stateSupplier,
      AdLifecycleListener inputProvider,
      ViewabilityChecker outputCollector,
      AdEventScheduler scheduler,
      AppEventDispatcher dispatcherSource) {
    this.stateSupplier = stateSupplier;
    this.inputProvider = inputProvider;
    this.outputCollector = outputCollector;
    this.scheduler = scheduler;
    this.dispatcherSource = dispatcherSource;
  }

  /**
   * The argument order differs from the field order. inputProvider goes last and is wrapped, and
   * the components extracted from the message go first.
   */
  public final void dispatch(AdRenderRequest message) {
    AdComponents.bind(AdRenderRequest.getComponents(message), stateSupplier, outputCollector,
        scheduler, dispatcherSource, LifecycleCallbackAdapter.wrap(inputProvider));
  }
}
