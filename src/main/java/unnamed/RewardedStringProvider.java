/*
 * Supplies the constant string "rewarded" through a provider interface. get and
 * provideRewardedString both return it, and create delegates to RewardedProviderFactory.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class RewardedStringProvider implements Provider2 {
  @Override
  public final Object get() {
    return provideRewardedString();
  }

  public static RewardedStringProvider create() {
    return RewardedProviderFactory.create();
  }

  public static String provideRewardedString() {
    Preconditions.checkNotNull("rewarded", "Cannot return null from a non-@Nullable @Provides method");
    return "rewarded";
  }
}
