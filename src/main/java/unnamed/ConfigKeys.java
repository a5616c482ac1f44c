/*
 * Two boolean flags, one off and one on by default; ConfigReader returns these defaults.
 */
package unnamed;

public final class ConfigKeys {
    public static final ConfigKey2<Boolean> rtbAdUnitMappingEnabled = new ConfigKey2<>("gads:rtb_ad_unit_mapping:enabled", false);
    public static final ConfigKey2<Boolean> displayCutoutEnabled = new ConfigKey2<>("gads:display_cutout:enabled", true);
}
