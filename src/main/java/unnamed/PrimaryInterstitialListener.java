package unnamed;

/** What {@link PrimaryInterstitialLoader} reports about its interstitial. */
public interface PrimaryInterstitialListener {

    void onAdFailed();

    void onAdLoaded();

    void onAdClosed();
}
