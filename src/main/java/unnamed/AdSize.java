package unnamed;

@Deprecated
public final class AdSize {

    // Width -1 and height -2: the ad takes the full width of its container and its height follows the content.
    public static final AdSize FLUID = new AdSize(-1, -2, "");

    public static final AdSize BANNER = new AdSize(320, 50, "");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "");
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "");


    public final AdSizeCore size;


    public AdSize(AdSizeCore size) {
        this.size = size;
    }


    public final int getWidth() {
        return size.getWidth();
    }


    public final int getHeight() {
        return size.getHeight();
    }


    @Override
    public final boolean equals(Object anAdSize) {
        if (!(anAdSize instanceof AdSize)) {
            return false;
        }
        AdSize other = (AdSize)anAdSize;
        return this.size.equals(other.size);
    }


    @Override
    public final int hashCode() {
        return size.hashCode();
    }


    @Override
    public final String toString() {
        return size.toString();
    }

    /**
     * @param width number of logical pixels for the ad's width
     * @param height number of logical pixels for the ad's height
     * @param defaultParamMarker not used
     */
    public AdSize(int width, int height, String defaultParamMarker) {
      this(new AdSizeCore(width, height));
    }
}
