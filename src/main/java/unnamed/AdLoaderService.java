/*
 * Binder-style interface for an ad loader that reports its adapter class, readiness and ad unit
 * id, and loads ads either in the foreground with a count or in the background.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzuj;

public interface AdLoaderService extends IInterface
{
    String getAdapterClassName();

    boolean isReady();

    String getAdUnitId();

    void loadAd(zzuj request, int count);

    void loadAdInBackground(zzuj request);
}
