/*
 * Wrapper class holding an ad format enum that has one value, REWARD_BASED_VIDEO_AD.
 */
package unnamed;

public final class AdType {
    public enum AdFormat {
        REWARD_BASED_VIDEO_AD
    }
}
