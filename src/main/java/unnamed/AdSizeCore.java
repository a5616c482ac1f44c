/*
 * Immutable width and height pair with value equality, so two instances of the same size match as
 * keys in hash-based collections.
 */
package unnamed;

/** An ad size in logical pixels. */
public final class AdSizeCore {
    public final int width;
    public final int height;

    public AdSizeCore(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSizeCore && ((AdSizeCore) o).width == width && ((AdSizeCore) o).height == height;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes; for example 320x50 hashes to 31*320+50 = 9970.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
