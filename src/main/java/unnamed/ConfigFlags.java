package unnamed;

public final class ConfigFlags {
    /** Milliseconds a pending gate waits before it falls back to idle. */
    public static final ConfigKey2<Long> GATE_TIMEOUT = new ConfigKey2<>("gads:gate:timeout_ms", 60000L);
}
