package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.gs.customlist.module.apimaster.CustomNotification;

/**
 * Fetches the promo image whose URL the ad settings hold (RATE_ICON) into {@link #bitmap}, the one
 * promo image of the app: the rate-us dialog, the promo notification and the full-screen house ad
 * show it.
 */
public class PromoImageTask extends AsyncTask<Void, Void, Bitmap> {

    public static Bitmap bitmap;

    public Activity activity;
    public String url;

    public PromoImageTask(Activity activity) {
        this.activity = activity;
        this.url = PreferenceUtils.getString(activity, AdSettings.RATE_ICON);
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        if (url == null || url.length() == 0) {
            return null;
        }
        return CustomNotification.downloadBitmap(url);
    }

    @Override
    public void onPostExecute(Bitmap result) {
        if (result != null) {
            bitmap = result;
        }
    }
}
