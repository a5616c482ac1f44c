/*
 * create() returns the one shared INSTANCE, never a new provider.
 */
package unnamed;

public final class RewardedProviderFactory {
    public static final RewardedStringProvider INSTANCE = new RewardedStringProvider();

    public static RewardedStringProvider create() {
        return INSTANCE;
    }
}
