package unnamed;

/** A named config flag with the value it has when nothing overrides it. */
public final class ConfigKey2<T> {
    public final String name;
    public final T defaultValue;

    public ConfigKey2(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return ConfigReader.getInstance().get(this);
    }
}
