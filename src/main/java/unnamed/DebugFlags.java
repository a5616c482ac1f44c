/*
 * One static flag key for verbose logging, constructed with false.
 */
package unnamed;

public final class DebugFlags {
    public static final ConfigKey2<Boolean> verboseLogging = new ConfigKey2<>("gads:verbose_logging:enabled", false);
}
