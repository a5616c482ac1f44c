/*
 * Single callback, with no arguments, run when an ad is clicked.
 */
package unnamed;

public interface AdClickListener {
    void onAdClicked();
}
