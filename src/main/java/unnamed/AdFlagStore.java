package unnamed;

/** The ad flags, read through the config reader. */
public final class AdFlagStore {
    public static final AdFlagStore instance = new AdFlagStore();

    public static AdFlagStore getInstance() {
        return instance;
    }

    public <T> T get(ConfigKey2<T> flag) {
        return ConfigReader.getInstance().get(flag);
    }
}
