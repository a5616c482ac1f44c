/*
 * Runnable that writes a tag, with a timestamp fixed when the task was built, into its owner's
 * log, then adds the owner's toString() to that log.
 */
package unnamed;

public final class ScheduledSnapshotTask implements Runnable {
  public final SnapshotOwner owner;
  public final String tag;
  public final long timestamp;

  public ScheduledSnapshotTask(SnapshotOwner owner, String tag, long timestamp) {
    this.owner = owner;
    this.tag = tag;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    SnapshotOwner.getLog(owner).putTime(tag, timestamp);
    SnapshotOwner.getLog(owner).addOwner(owner.toString());
  }
}
