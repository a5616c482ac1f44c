/*
 * Fluent builder for AdConfig: each setter returns the builder so calls chain.
 */
package unnamed;

public abstract class AdConfigBuilder {

    public abstract AdConfigBuilder setEnabled(boolean enabled);

    public abstract AdConfigBuilder setVisible(boolean visible);

    public abstract AdConfigBuilder setKey(String key);

    public abstract AdConfig build();
}
