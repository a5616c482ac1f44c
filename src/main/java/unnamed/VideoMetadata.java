package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixed fields plus a map of extra string values. Builders come from VideoMetadataImpl.
 */
public abstract class VideoMetadata {
    public static Builder builder() {
        VideoMetadataImpl.Builder builder = new VideoMetadataImpl.Builder();
        // Starts with an empty mutable map so putValue works without calling setValues first.
        builder.setValues(new HashMap<>());
        return builder;
    }

    public abstract String getPath();

    public abstract Integer getNumber();

    public abstract Category getCategory();

    public abstract long getSize();

    public abstract long getDateTaken();

    /**
     * Backing map of key/value pairs.
     */
    public abstract Map<String, String> getValues();

    /**
     * Retrieves a String value.
     *
     * @param key Key of value to retrieve
     * @return the value, or an empty string if absent
     */
    public final String getString(String key) {
        String value = getValues().get(key);
        return value == null ? "" : value;
    }

    /**
     * Retrieves an int value.
     *
     * @param key Key of value to retrieve
     * @return the value, or 0 if absent
     */
    public final int getInt(String key) {
        String value = getValues().get(key);
        // An absent key gives 0. A present value that is not numeric throws NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value);
    }

    /**
     * Retrieves a long value.
     *
     * @param key Key of value to retrieve
     * @return the value, or 0 if absent
     */
    public final long getLong(String key) {
        String value = getValues().get(key);
        // Same rule as getInt, parsed as a long.
        return value == null ? 0 : Long.valueOf(value);
    }

    /**
     * Returns an unmodifiable Map of all the values stored in this VideoMetadata.
     *
     * @return Map of all the values stored in this VideoMetadata
     */
    public final Map<String, String> asMap() {
        // A read-only view: later changes to the backing map still show through it.
        return Collections.unmodifiableMap(getValues());
    }

    public Builder toBuilder() {
        VideoMetadataImpl.Builder itemBuilder = new VideoMetadataImpl.Builder();
        itemBuilder.setPath(getPath());
        itemBuilder.setNumber(getNumber());
        itemBuilder.setCategory(getCategory());
        itemBuilder.setSize(getSize());
        itemBuilder.setDateTaken(getDateTaken());

        // The map is copied so that edits on the builder leave this instance unchanged.
        itemBuilder.setValues(new HashMap<>(this.getValues()));
        return itemBuilder;
    }

    public abstract static class Builder {
        public abstract Builder setPath(String videoPath);

        public abstract Builder setNumber(Integer videoNumber);

        public abstract Builder setCategory(Category category);

        public abstract Builder setSize(long videoSize);

        public abstract Builder setDateTaken(long dateTaken);

        public abstract VideoMetadata build();

        /**
         * Backing map of key/value pairs.
         */
        public abstract Map<String, String> getValues();

        /**
         * Replaces the map returned by {@link #getValues()}.
         */
        public abstract Builder setValues(Map<String, String> values);

        /**
         * Modify the values (Map) inside this builder.
         */
        public final Builder putValue(String key, String value) {
            // Writes into whatever map the builder holds, so a map passed to setValues is changed
            // in place.
            getValues().put(key, value);
            return this;
        }

        /**
         * Modify the values (Map) inside this builder.
         */
        public final Builder putLong(String key, long value) {
            // Numbers are stored as decimal strings, which getLong and getInt parse back.
            getValues().put(key, String.valueOf(value));
            return this;
        }

        /**
         * Modify the values (Map) inside this builder.
         */
        public final Builder putInt(String key, int value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }
    }

}
