package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Registered entries by id; lookup gives the entry of an id (null if none). */
public final class ResourceRegistry {
    public static final ResourceRegistry registry = new ResourceRegistry();
    public final Map<Integer, Entry> entries = new HashMap<>();

    public Entry lookup(int id) {
        return entries.get(id);
    }

    public static final class Entry {
    }
}
