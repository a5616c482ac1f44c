package unnamed;

/**
 * owner, tag and timestamp are captured when the task is built, so run() uses those values.
 */
public final class ScheduledSnapshotTask implements Runnable {
  public final ap3 owner;
  public final String tag;
  public final long timestamp;

  public ScheduledSnapshotTask(ap3 owner, String tag, long timestamp) {
    this.owner = owner;
    this.tag = tag;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    // The tag and timestamp are passed first, then the owner's string form.
    ap3.a(owner).a(tag, timestamp);
    ap3.a(owner).a(owner.toString());
  }
}
