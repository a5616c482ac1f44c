package unnamed;

/** Reads config flags; with no remote config here, each flag has its default value. */
public final class ConfigReader {
    public static final ConfigReader instance = new ConfigReader();

    public static ConfigReader getInstance() {
        return instance;
    }

    public <T> T get(ConfigKey2<T> key) {
        return key.defaultValue;
    }
}
