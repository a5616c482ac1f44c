/*
 * A value object for one video's path, number, category, size, date taken and extra string values,
 * together with the builder that fills it. Callers set what they know on the builder and call
 * build(), which passes every current field to the constructor in one step.
 */
package unnamed;

import java.util.Map;

public final class VideoMetadataImpl extends VideoMetadata {
    public final String path;
    /**
     * Boxed so that it can be null when no number was set. By contrast, size and dateTaken default
     * to 0.
     */
    public final Integer number;
    public final Category category;
    public final long size;
    public final long dateTaken;
    /**
     * Kept by reference, not copied, so later changes to the caller's map show through
     * getValues().
     */
    public final Map<String, String> values;

    public VideoMetadataImpl(String path, Integer number, Category category, long size, long dateTaken,
            Map<String, String> values) {
        this.path = path;
        this.number = number;
        this.category = category;
        this.size = size;
        this.dateTaken = dateTaken;
        this.values = values;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Integer getNumber() {
        return number;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getDateTaken() {
        return dateTaken;
    }

    @Override
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * Fields that are never set build as null, or as 0 for size and dateTaken. build() can run
     * repeatedly, and every result shares the same values map.
     */
    public static final class Builder extends VideoMetadata.Builder {
        public String path;
        public Integer number;
        public Category category;
        public long size;
        public long dateTaken;
        public Map<String, String> values;

        @Override
        public VideoMetadata.Builder setPath(String videoPath) {
            path = videoPath;
            return this;
        }

        @Override
        public VideoMetadata.Builder setNumber(Integer videoNumber) {
            number = videoNumber;
            return this;
        }

        @Override
        public VideoMetadata.Builder setCategory(Category category) {
            this.category = category;
            return this;
        }

        @Override
        public VideoMetadata.Builder setSize(long videoSize) {
            size = videoSize;
            return this;
        }

        @Override
        public VideoMetadata.Builder setDateTaken(long dateTaken) {
            this.dateTaken = dateTaken;
            return this;
        }

        @Override
        public VideoMetadata build() {
            return new VideoMetadataImpl(path, number, category, size, dateTaken, values);
        }

        /**
         * Lets code read the map already set before build() runs; it is null if setValues was
         * never called.
         */
        @Override
        public Map<String, String> getValues() {
            return values;
        }

        @Override
        public VideoMetadata.Builder setValues(Map<String, String> values) {
            this.values = values;
            return this;
        }
    }
}
