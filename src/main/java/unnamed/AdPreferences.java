package unnamed;

/** The ads runtime's stored values: the encoded display cutout rects (null until recorded). */
public class AdPreferences {
    public String cutoutInfo;

    public String getCutoutInfo() {
        return cutoutInfo;
    }

    public void setCutoutInfo(String cutoutInfo) {
        this.cutoutInfo = cutoutInfo;
    }
}
