package unnamed;

/** What {@link AdManager#showRateDialogIfNeeded()} reports about the rate-us dialog. */
public interface RateListener {

    void onRateUnavailable();

    void onUpdatePending();

    void onRateClicked();

    void onRateDialogShown();
}
