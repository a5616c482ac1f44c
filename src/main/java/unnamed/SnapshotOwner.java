package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Owns a snapshot log; getLog(owner) reaches it. */
public class SnapshotOwner {
    public final SnapshotLog log = new SnapshotLog();

    public static SnapshotLog getLog(SnapshotOwner owner) {
        return owner.log;
    }

    /** Timestamps by tag, and the owners that took snapshots. */
    public static final class SnapshotLog {
        public final Map<String, Long> times = new LinkedHashMap<>();
        public final List<String> owners = new ArrayList<>();

        public void putTime(String tag, long timestamp) {
            times.put(tag, timestamp);
        }

        public void addOwner(String owner) {
            owners.add(owner);
        }
    }
}
