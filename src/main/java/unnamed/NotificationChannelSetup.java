/*
 * Building an instance is the whole job, since the constructor creates the channel; below Android
 * O nothing happens, as channels only exist from API 26, and creating an existing channel again is
 * harmless.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Creates the notification channel the promo notification posts to (Android O and later). */
public class NotificationChannelSetup {

    public static final String CHANNEL_ID = "org.gs.customlist.module.ANDROID";

    public NotificationChannelSetup(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null; then no channel is created and no error is raised.
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
