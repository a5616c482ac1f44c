/*
 * Runs as a short-lived service that posts one promotional notification. onStartCommand reloads
 * the promoted package, app name and artist text from preferences. handleAction then downloads the
 * image named by the intent's action extra on a BitmapLoadTask, unless the promoted package
 * already has a launcher entry. When the download finishes, showNotification builds a custom small
 * view and an optional big view and posts them. The service stops itself whether or not a bitmap
 * arrived. On API level O and up, onCreate first puts the service in the foreground.
 */
package org.gs.customlist.module.apimaster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.PromoImageTask;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import unnamed.AdSettings;
import unnamed.NotificationChannelSetup;
import unnamed.PreferenceUtils;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Responsible for pin notification in the status bar
 */

public class CustomNotification extends Service
{
    /**
     * Built in showNotification; the three strings are reloaded from preferences on every start
     * command.
     */
    public RemoteViews smallView, bigView;
    public String packageName = null,appName=null,artistName=null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public CustomNotification(Activity activity) {

    }

    public CustomNotification() {

    }


    /**
     * Downloads a bitmap from the given URL
     */

    public static Bitmap downloadBitmap(String url)
    {
        // Blocks on the network, so it must run off the main thread, as BitmapLoadTask does.
        // Returns null on any I/O failure, including a malformed URL, and also when the bytes do
        // not decode to an image. The stream is closed before the connection is disconnected.
        try
        {
            URL urlconnection = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlconnection.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            } finally {
                httpURLConnection.disconnect();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the image at the given URL and then shows the notification,
     * or stops the service if the promoted app is already installed
     * @param bannerURL URL of the image shown in the notification
     */
    public void handleAction(String bannerURL) {
        try {

            // If the target app is already installed, the service stops at once; an empty URL
            // starts no task.
            if(!isAppInstalled(packageName,getApplicationContext()) ){
            if (bannerURL != null && bannerURL.length() > 0) {
                BitmapLoadTask newTask = new BitmapLoadTask();
                newTask.execute(bannerURL);

            }}else{
                stopSelf();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Bitmap loader task
     */

    public class BitmapLoadTask extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public Bitmap doInBackground(String... params) {

            // Runs on a worker thread; onPostExecute then runs on the main thread, where the
            // notification is posted.
            return downloadBitmap(params[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The notification is posted only when a bitmap arrives; the service stops either way.
            if (bitmap != null) {
                try {
                    showNotification(appName,artistName,packageName,bitmap);
                } catch (Exception e) {

                }
            }
            stopSelf();

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API level O, a service started in the foreground must call startForeground soon
        // after starting. So a blank notification with id 2, separate from the ad's id, is shown
        // first on the channel from NotificationChannelSetup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelSetup.CHANNEL_ID);
            builder.setContentTitle("");
            builder.setContentText("");

            startForeground(2, builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        packageName = PreferenceUtils.getString(getApplicationContext(), AdSettings.PREF_PACKAGE_NAME);
        appName = PreferenceUtils.getString(getApplicationContext(), AdSettings.PREF_APP_NAME);
        artistName = PreferenceUtils.getString(getApplicationContext(), AdSettings.PREF_ARTIST_NAME);

        try {
            // The extra named action carries the banner URL, not an action name. Any exception
            // here is swallowed, and START_NOT_STICKY keeps the system from restarting the service
            // after it is killed.
            String action = intent.getStringExtra("action");
            if (action != null && action.length() > 0)
                handleAction(action);
        } catch (Exception e) {
        }

        return START_NOT_STICKY;
    }

    /**
     * notification show method
     * @param appName text shown as the app name
     * @param artistName text shown below the app name
     * @param packageName package opened in the Play Store on click
     * @param bigBitmap icon shown in the small view
     */

    @SuppressLint("NewApi")
    public void showNotification(String appName, String artistName, String
            packageName, Bitmap bigBitmap) {

        String str_appUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent browser_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str_appUrl));

        PendingIntent click_intent;
        smallView = new RemoteViews(getPackageName(), R.layout.notification_music_bar);
        bigView = new RemoteViews(getPackageName(), R.layout.notification_music_bar_big);


        // Request code 100 with FLAG_UPDATE_CURRENT means a matching pending intent that already
        // exists is updated rather than duplicated.
        click_intent = PendingIntent.getActivity(getApplicationContext(), 100, browser_intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The expanded view, its banner and its click target are used only when
        // PromoImageTask.bitmap holds an image; otherwise the notification has just the small
        // view.
        if (PromoImageTask.bitmap != null) {
            bigView.setOnClickPendingIntent(R.id.layout_notification, click_intent);
        }
        smallView.setOnClickPendingIntent(R.id.layout_notification, click_intent);


        // The downloaded bitmap becomes the icon in the small view, while the shared promo bitmap
        // fills the big banner.
        smallView.setImageViewBitmap(R.id.appicon, bigBitmap);
        if (PromoImageTask.bitmap != null) {
            bigView.setImageViewBitmap(R.id.adbanner, PromoImageTask.bitmap);

        }
        smallView.setTextViewText(R.id.appname, appName);
        smallView.setTextViewText(R.id.status_bar_artist_name, artistName);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());

        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notification = new Notification.Builder(getApplicationContext(), NotificationChannelSetup.CHANNEL_ID).build();


        } else {
            notification = new Notification.Builder(getApplicationContext()).build();

        }

        // The custom views go straight into the notification's fields rather than through the
        // builder. Auto-cancel makes a tap dismiss it, and lights are the only default left on.
        notification.contentView = smallView;
        if (PromoImageTask.bitmap != null) {
            notification.bigContentView = bigView;

        }
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.drawable.ic_add_alert_;
        notification.defaults = 0;

        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id 1000 is fixed, so a new post replaces the earlier ad notification.
        notificationManagerCompat.notify(1000, notification);
    }

    /**
     * Check whether user's requested app is installed in user's device
     * @param packageName package name of the app
     * @param context current context
     * @return true if the app has a launch intent
     */

    public static boolean isAppInstalled(String packageName, Context context) {
        // An app without a launcher activity counts as not installed.
        Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }

}
