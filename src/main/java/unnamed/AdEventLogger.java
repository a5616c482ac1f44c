/*
 * Logs through one no-argument method; AdComponents and AdWebViewClient each hold one.
 */
package unnamed;

public interface AdEventLogger {
    void logEvent();
}
