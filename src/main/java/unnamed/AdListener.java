package unnamed;

/** What {@link AdManager#displayAd()} reports about an interstitial. */
public interface AdListener {

    void onAdShown();

    void onAdNotShown();

    void onAdClosed();
}
