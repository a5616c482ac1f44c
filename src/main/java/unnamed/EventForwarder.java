package unnamed;

/** Forwards each event to the wrapped handler. */
public final class EventForwarder implements AdEventListener {
  public final AdEventHandler handler;

  public EventForwarder(AdEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void handle(AdEvent input) {
    handler.process(input);
  }
}
