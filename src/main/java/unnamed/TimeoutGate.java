/*
 * Holds a state and its timestamp under one lock. expireIfStale first returns a PENDING state to
 * IDLE once GATE_TIMEOUT has passed since lastTimestamp. Then, in a separate locked step, it turns
 * a state equal to 2 into PENDING stamped with a fresh clock reading.
 */
package unnamed;

public final class TimeoutGate {
  public final Object lock;
  public volatile int state;
  public volatile long lastTimestamp;
  public TimeoutGate() {
    this.lock = new Object();
    this.state = TimeoutState.IDLE;
    this.lastTimestamp = 0;
  }

  public final void expireIfStale() {
    long time =
        Clock.getInstance().now();
    synchronized (lock) {
      // A pending state falls back to idle once its configured timeout has passed.
      if (state == TimeoutState.PENDING) {
        // e.g. with a timeout of 500 and lastTimestamp 1000, the state expires at any time of 1500
        // or later.
        if (lastTimestamp + ConfigReader.getInstance().get(ConfigFlags.GATE_TIMEOUT).longValue() <= time) {
          state = TimeoutState.IDLE;
        }
      }
    }

    long now =
        Clock.getInstance().now();
    synchronized (lock) {
      if (state != 2) {
        return;
      }
      state = TimeoutState.PENDING;
      if (state == TimeoutState.PENDING) {
        lastTimestamp = now;
      }
    }
  }

}
