/*
 * Contract to start and stop tracking and to attach the web channel it uses.
 */
package unnamed;

public interface ActiveViewManager {
    void startTracking();

    void stopTracking();

    void setWebChannel(AdWebChannel webChannel);
}
