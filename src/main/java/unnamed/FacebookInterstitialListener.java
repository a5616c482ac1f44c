package unnamed;

/** What {@link FacebookInterstitialLoader} reports about its interstitial. */
public interface FacebookInterstitialListener {

    void onAdFailed();

    void onAdLoaded();

    void onAdClosed();
}
