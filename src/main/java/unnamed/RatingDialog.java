/*
 * Shows a two-button alert on the given activity: Rate Now records the rated flag and opens the
 * store page for this package, while Later only closes the dialog, storing nothing beyond the
 * shown flag.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The "rate this app" prompt of the app's start. Showing it stores ratingShownKey; "Rate Now"
 * stores RATED and opens the app's store page.
 */
public class RatingDialog {

    public Activity activity;

    public RatingDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // A null or finishing activity cannot host a dialog, so nothing is shown and
        // ratingShownKey stays unset.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.rating_title);
        builder.setMessage(R.string.rating_message);
        builder.setPositiveButton(R.string.rating_rate_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // RATED is stored before the store page opens, so it is kept even if no app can
                // handle the view intent.
                PreferenceUtils.putBoolean(activity, AdSettings.RATED, true);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.rating_later, null);
        builder.create().show();
        // Stored as soon as the dialog is shown, whichever button is pressed, or if neither is.
        PreferenceUtils.putBoolean(activity, AdSettings.ratingShownKey, true);
    }
}
