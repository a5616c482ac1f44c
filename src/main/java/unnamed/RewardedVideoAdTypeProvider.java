/*
 * Supplies the rewarded-video ad format through Provider2, with create() returning the instance
 * kept by RewardedVideoAdTypeProviderHolder; get() always returns REWARD_BASED_VIDEO_AD.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class RewardedVideoAdTypeProvider implements Provider2 {
  public static RewardedVideoAdTypeProvider create() {
    return RewardedVideoAdTypeProviderHolder.getInstance();
  }

  @Override
  public final Object get() {
    AdType.AdFormat adFormat = AdType.AdFormat.REWARD_BASED_VIDEO_AD;
    Preconditions.checkNotNull(adFormat, "Cannot return null from a non-@Nullable @Provides method");
    return adFormat;
  }
}
