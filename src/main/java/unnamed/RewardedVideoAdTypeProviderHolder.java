/*
 * getInstance() returns the one provider built at class load, shared by every caller.
 */
package unnamed;

public final class RewardedVideoAdTypeProviderHolder {
    public static final RewardedVideoAdTypeProvider INSTANCE = new RewardedVideoAdTypeProvider();

    public static RewardedVideoAdTypeProvider getInstance() {
        return INSTANCE;
    }
}
