/*
 * Two boolean flags, each off by default; reading one goes through ConfigReader, which returns
 * that default value.
 */
package unnamed;

public final class AdFlags {
    public static final ConfigKey2<Boolean> MESSENGER_VIEW_REGISTRATION = new ConfigKey2<>("gads:messenger_view_registration:enabled", false);
    public static final ConfigKey2<Boolean> SKIP_WEB_VIEW_LISTENER = new ConfigKey2<>("gads:skip_web_view_listener:enabled", false);
}
