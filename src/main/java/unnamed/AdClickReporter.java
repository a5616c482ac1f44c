/*
 * Single no-argument method, report(); what it reports is up to implementations.
 */
package unnamed;

public interface AdClickReporter {
    void report();
}
