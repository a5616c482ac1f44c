package unnamed;

import java.util.Map;

/** The clock and the per-key values work schedulers plan their retries with. */
public abstract class SchedulerConfig {
    public abstract Clock getClock();

    public abstract Map<ConfigKey, ConfigValue> getValues();

    /** The scheduling values held for one key. */
    public interface ConfigValue {
    }
}
