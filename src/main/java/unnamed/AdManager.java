/*
 * Manages interstitial, banner and native ads from two ad libraries, plus update, download and
 * rate dialogs, all tied to one current Activity held by a lazily created shared instance. init
 * stores the activity and the interstitial ids and picks the starting interstitial type. showAd
 * then starts a load of that type, and displayAd later shows an ad that has finished loading. When
 * the configured type fails to load, its listener switches the static currentAdType to the other
 * library and loads there. Banner and native methods let stored preference ids override their
 * arguments and choose a loader from a stored type value.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.gs.customlist.module.apimaster.AppInstallReciever;

public class AdManager {


    /**
     * Used by every load, dialog and preference read below; null until init or onActivityAttached
     * sets it.
     */
    public Activity activity;
    /**
     * Gets onAdClosed from both interstitial listeners and onAdShown or onAdNotShown from
     * displayAd; set through setAdListener.
     */
    public AdListener adCallback;
    /**
     * Selects the interstitial path in showAd and displayAd: 1 is PrimaryInterstitialLoader (a
     * Google Mobile Ads InterstitialAd), 2 is FacebookInterstitialLoader (an Audience Network
     * InterstitialAd). It is static, so all instances share it, and the failure fallback rewrites
     * it at run time.
     */
    public static int currentAdType = 2;
    /**
     * Holds the type read in init and is not changed by the fallback; the listeners compare
     * against it so that only a failure of the configured type causes a switch.
     */
    public static int loadedAdType = 2;
    /**
     * A null or empty id makes every path for that type do nothing.
     */
    public String primaryAdId = null;
    public String secondaryAdId = null;
    public static AdManager instance;

    /**
     * Rebuilt by createPrimaryListener and createSecondaryListener; displayAd builds one only
     * while the field is still null.
     */
    public PrimaryInterstitialListener primaryListener;
    public FacebookInterstitialListener interstitialListener;
    public boolean adInitialized = false;
    /**
     * The Download button reads this field when clicked, not when the dialog is built, so a later
     * showUpdateDialog call changes where an already open dialog leads.
     */
    public String downloadUrl=null;

    /**
     * Creates the instance on the first call and returns that same object afterward, so the state
     * set by init is seen by every caller.
     */
    public static AdManager getInstance(){
        if (instance==null){
            instance=new AdManager();
        }
        return instance;
    }

    /**
     * Replaces primaryListener with a new object each time; callers must still hand it to
     * PrimaryInterstitialLoader.setListener themselves.
     */
    public void createPrimaryListener() {
        primaryListener = new PrimaryInterstitialListener() {
            @Override
            public void onAdFailed() {
                try {
                    // Example: the configured type is 1 and the primary ad fails, so currentAdType
                    // becomes 2 and the secondary loads. If that also fails, loadedAdType is still
                    // 1, so the secondary listener does not switch back and the chain stops after
                    // one fallback.
                    if (loadedAdType == 1) {
                        if (secondaryAdId != null && secondaryAdId.length() > 0)  {
                            currentAdType = 2;
                            createSecondaryListener();
                            FacebookInterstitialLoader.getInstance().setListener(interstitialListener);
                            FacebookInterstitialLoader.getInstance().loadAd(activity, secondaryAdId);
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                if (adCallback!=null)
                    adCallback.onAdClosed();
            }
        };
    }

    /**
     * Mirror of createPrimaryListener; a secondary failure falls back to the primary only when the
     * configured type is 2.
     */
    public void createSecondaryListener() {
        interstitialListener = new FacebookInterstitialListener() {
            @Override
            public void onAdFailed() {
                try {
                    if (loadedAdType == 2) {
                        if (primaryAdId != null && primaryAdId.length() > 0)  {
                            currentAdType = 1;
                            createPrimaryListener();
                            PrimaryInterstitialLoader.getInstance().setListener(primaryListener);
                            PrimaryInterstitialLoader.getInstance().loadAd(activity, primaryAdId);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                if (adCallback!=null)
                    adCallback.onAdClosed();
            }
        };
    }

    /**
     * Must run before showAd, displayAd and the banner, native and dialog methods, because they
     * all read the activity and ids stored here. Google Mobile Ads is not started here; initOnce
     * does that separately.
     */
    public void init(Activity activity, String primaryAdId, String secondaryAdId) {
        this.activity = activity;
        this.primaryAdId = primaryAdId;
        this.secondaryAdId = secondaryAdId;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from Android 8.0 (API 26), so the setup object
                // is created only there, and it is not kept.
                new NotificationChannelSetup(activity);
            }
            AudienceNetworkAds.initialize(activity);
            loadImageAndRegisterReceiver();
            // An exception anywhere in this try, including channel setup or SDK initialization,
            // sends both type fields to 1 in the catch below.
            loadedAdType = PreferenceUtils.getInt2(activity, AdSettings.INTERSTITIAL_TYPE, 1);
            currentAdType = loadedAdType;
        }catch (Exception e){
            loadedAdType=1;
            currentAdType = 1;
        }
    }

    /**
     * Starts PromoImageTask, whose static bitmap the rate dialog later needs, then sends an
     * explicit broadcast Intent addressed to the AppInstallReciever class.
     */
    public void loadImageAndRegisterReceiver() {
        new PromoImageTask(activity).execute();
        activity.sendBroadcast(new Intent(activity, AppInstallReciever.class));

    }

    /**
     * Only starts a load; displayAd does the showing later. It does nothing when offline or when
     * the current type's id is null or empty. A fresh listener is attached each time.
     */
    public void showAd() {
        try {
            AdHelper adHelper = new AdHelper(activity);
            if (!adHelper.isNetworkAvailable()) {
                return;
            }
            if (currentAdType == 1) {
                if (primaryAdId != null && primaryAdId.length() > 0) {
                    createPrimaryListener();
                    PrimaryInterstitialLoader.getInstance().setListener(primaryListener);
                    PrimaryInterstitialLoader.getInstance().loadAd(activity, this.primaryAdId);
                }

            } else if (currentAdType == 2) {
                if (secondaryAdId != null && secondaryAdId.length() > 0) {
                    createSecondaryListener();
                    FacebookInterstitialLoader.getInstance().setListener(interstitialListener);
                    FacebookInterstitialLoader.getInstance().loadAd(activity, this.secondaryAdId);
                }

            }

        } catch (Exception e) {

        }
    }

    /**
     * Fills an id from preferences only while it is still null; an empty string passed to init is
     * kept and still disables that type.
     */
    public void loadStoredIds() {
        try {
            if (primaryAdId == null && PreferenceUtils.getString(activity, AdSettings.PRIMARY_INTERSTITIAL_ID) != null)
                primaryAdId = PreferenceUtils.getString(activity, AdSettings.PRIMARY_INTERSTITIAL_ID);
            if (secondaryAdId == null && PreferenceUtils.getString(activity, AdSettings.SECONDARY_INTERSTITIAL_ID) != null)
                secondaryAdId = PreferenceUtils.getString(activity, AdSettings.SECONDARY_INTERSTITIAL_ID);
        }catch (Exception e){

        }
    }

    /**
     * Outcomes per type: a loaded ad is shown (possibly after a delay) and onAdShown fires; an ad
     * object that is not loaded yet gives onAdNotShown; no ad object gives onAdNotShown and starts
     * a load so a later call can succeed; an empty id gives onAdNotShown.
     */
    public void displayAd() {


        try {
            if (currentAdType == 1) {
                if (primaryAdId != null && primaryAdId.length() > 0) {
                    com.google.android.gms.ads.InterstitialAd ad = PrimaryInterstitialLoader.getInstance().getAd();
                    if (ad != null) {
                        if (ad.isLoaded()) {
                            if (activity != null && !activity.isFinishing()) {
                                // AD_DELAY, read with 1000 ms as the default argument. A positive
                                // value shows LoadingDialog for that many milliseconds, then
                                // dismisses it and shows the ad; 0 or less shows the ad at once.
                                int delayTime = PreferenceUtils.getInt2(activity, AdSettings.AD_DELAY, 1000);
                                if (delayTime > 0) {
                                    final LoadingDialog progresDialog = new LoadingDialog(activity);
                                    progresDialog.show();
                                    // new Handler() binds to the calling thread's Looper, so
                                    // displayAd must be called from a Looper thread such as the UI
                                    // thread; otherwise the constructor throws and the catch below
                                    // drops the exception.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progresDialog.dismiss();
                                            ad.show();
                                        }
                                    }, delayTime);
                                } else {
                                    ad.show();
                                }

                            }
                            // Fires as soon as the show is scheduled, up to delayTime ms before
                            // the ad appears. It also fires when the activity is null or finishing
                            // and nothing is shown.
                            if (adCallback != null) {
                                adCallback.onAdShown();
                            }
                            return;
                        } else {
                            if (adCallback != null) {
                                adCallback.onAdNotShown();
                            }
                            return;
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdNotShown();
                        }
                        // An existing listener is kept so that a fallback chain already running is
                        // not replaced; a new one is built only if none exists yet.
                        if (primaryListener == null) {
                            createPrimaryListener();
                            PrimaryInterstitialLoader.getInstance().setListener(primaryListener);
                        }
                        PrimaryInterstitialLoader.getInstance().loadAd(activity, primaryAdId);
                        return;
                    }
                } else {
                    if (adCallback != null) {
                        adCallback.onAdNotShown();
                    }
                    return;
                }

            } else if (currentAdType == 2) {
                if (secondaryAdId != null && secondaryAdId.length() > 0 ) {
                    InterstitialAd interstitialAd = FacebookInterstitialLoader.getInstance().getAd();
                    if (interstitialAd != null) {
                        // The Audience Network ad reports readiness through isAdLoaded, where the
                        // primary branch uses isLoaded.
                        if (interstitialAd.isAdLoaded()) {
                            if (activity != null && !activity.isFinishing()) {
                                int delayTime = PreferenceUtils.getInt2(activity, AdSettings.AD_DELAY, 1000);
                                if (delayTime > 0) {
                                    final LoadingDialog progresDialog = new LoadingDialog(activity);
                                    progresDialog.show();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progresDialog.dismiss();
                                            interstitialAd.show();
                                        }
                                    }, delayTime);
                                } else {
                                    interstitialAd.show();
                                }
                            }
                            if (adCallback != null) {
                                adCallback.onAdShown();
                            }
                            return;
                        } else {
                            if (adCallback != null) {
                                adCallback.onAdNotShown();
                            }
                            return;
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdNotShown();
                        }

                        // Same listener reuse rule as in the primary branch.
                        if (interstitialListener == null) {
                            createSecondaryListener();
                            FacebookInterstitialLoader.getInstance().setListener(interstitialListener);
                        }
                        FacebookInterstitialLoader.getInstance().loadAd(activity, secondaryAdId);
                        return;
                    }
                } else {
                    if (adCallback != null) {
                        adCallback.onAdNotShown();
                    }
                    return;
                }

            } else {
                // Any currentAdType other than 1 or 2 reports onAdShown without showing anything,
                // so callers carry on as if an ad had been shown.
                if (adCallback != null) {
                    adCallback.onAdShown();
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Reached from showBanner when BANNER_TYPE is 2. A stored PRIMARY_BANNER_ID or
     * SECONDARY_BANNER_ID replaces the matching argument. With a non-empty primary id,
     * FOOTER_AD_TYPE (default argument 0) selects the loader, and 0 or any value other than 1 or 2
     * loads nothing. Without a primary id, BannerAdAltLoader gets only the secondary id.
     */
    public final void loadBannerAd(String primaryAdId, String secondaryAdId, RelativeLayout adContainer) {

        try {

            if (activity != null) {
                if (PreferenceUtils.getString(activity, AdSettings.PRIMARY_BANNER_ID) != null)
                    primaryAdId = PreferenceUtils.getString(activity, AdSettings.PRIMARY_BANNER_ID);
                if (PreferenceUtils.getString(activity, AdSettings.SECONDARY_BANNER_ID) != null)
                    secondaryAdId = PreferenceUtils.getString(activity, AdSettings.SECONDARY_BANNER_ID);

                if (activity != null && primaryAdId != null && primaryAdId.length() > 0) {
                    int footerAdType = PreferenceUtils.getInt2(activity, AdSettings.FOOTER_AD_TYPE, 0);
                    if (footerAdType == 1) {
                        // The two footer loaders take their ids in opposite orders: FooterAdLoader
                        // gets the secondary id first, FooterAdAltLoader the primary.
                        new FooterAdLoader(activity).loadAd(secondaryAdId, primaryAdId, adContainer);
                    } else if (footerAdType == 2) {
                        new FooterAdAltLoader(activity).loadAd(primaryAdId, secondaryAdId, adContainer);
                    }
                } else {
                    if (activity != null && secondaryAdId != null && secondaryAdId.length() > 0) {
                        new BannerAdAltLoader(activity).loadAd(secondaryAdId, null, adContainer);
                    }
                }
            }

        } catch (Exception e) {

        }

    }
    /**
     * Takes the secondary id first. BANNER_TYPE (default argument 1) sends 1 to loadAltBannerAd
     * and 2 to loadBannerAd, which expect their ids in different orders. Other values, an offline
     * device or a null activity load nothing.
     */
    public  void showBanner(String secondaryAdId,String primaryAdId,RelativeLayout frameLayout){
        try {
            if (activity != null) {
                if (new AdHelper(activity).isNetworkAvailable()) {
                    int bannerType = PreferenceUtils.getInt2(activity, AdSettings.BANNER_TYPE, 1);
                    if (bannerType == 1) {
                        loadAltBannerAd(secondaryAdId,primaryAdId,frameLayout);
                    } else if (bannerType == 2) {
                        loadBannerAd(primaryAdId,secondaryAdId,frameLayout);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Stored PRIMARY_BANNER_ID and SECONDARY_BANNER_ID replace the ids when present. BannerAdLoader is tried
     * first with the secondary id; the footer loaders run only when that id is null or empty.
     */
    public final void loadAltBannerAd(String secondaryAdId, String primaryAdId, RelativeLayout frameLayout) {
        try {
            if (activity != null) {
                if (PreferenceUtils.getString(activity, AdSettings.PRIMARY_BANNER_ID) != null)
                    primaryAdId = PreferenceUtils.getString(activity, AdSettings.PRIMARY_BANNER_ID);
                if (PreferenceUtils.getString(activity, AdSettings.SECONDARY_BANNER_ID) != null)
                    secondaryAdId = PreferenceUtils.getString(activity, AdSettings.SECONDARY_BANNER_ID);

                if (activity != null && secondaryAdId != null && secondaryAdId.length() > 0) {
                    new BannerAdLoader(activity).loadAd(secondaryAdId, primaryAdId, frameLayout);
                }  else {
                    if (activity != null && primaryAdId != null && primaryAdId.length() > 0) {
                        // Only reached when the secondary id is null or empty, so the footer
                        // loaders receive it that way.
                        int footerAdType = PreferenceUtils.getInt2(activity, AdSettings.FOOTER_AD_TYPE, 0);
                        if (footerAdType == 1) {
                            new FooterAdLoader(activity).loadAd(secondaryAdId, primaryAdId, frameLayout);
                        } else if (footerAdType == 2) {
                            new FooterAdAltLoader(activity).loadAd(primaryAdId, secondaryAdId, frameLayout);
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Starts Google Mobile Ads at most once per instance using the stored APP_ID, and returns
     * whether that has happened. A missing APP_ID leaves the flag false, so a later call tries
     * again; an exception resets it to false.
     */
    public boolean initOnce(Context context){
        try {
            if (adInitialized){
                return adInitialized;
            }
            String appId = PreferenceUtils.getString(context, AdSettings.APP_ID);
            if (appId != null) {
                MobileAds.initialize(context, appId);
                adInitialized=true;
            }
        }catch (Exception e){
            adInitialized=false;
        }

        return adInitialized;
    }

    /**
     * Suppressed when DOWNLOAD_DIALOG_DISABLED is true, and needs a non-empty DOWNLOAD_URL and a
     * network. The dialog cannot be cancelled and has only one button, which opens the URL and
     * finishes the activity.
     */
    public void showUpdateDialog() {
        try {
            if (activity != null) {
                boolean isDisabled = PreferenceUtils.getBoolean2(activity, AdSettings.DOWNLOAD_DIALOG_DISABLED);
                if (isDisabled) {
                    return;
                }
                downloadUrl = PreferenceUtils.getString(activity, AdSettings.DOWNLOAD_URL);
                if (downloadUrl != null && downloadUrl.length() > 0) {
                    AdHelper adHelper = new AdHelper(activity);
                    if (adHelper.isNetworkAvailable()) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                        alertDialog.setPositiveButton("Download",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(downloadUrl));
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                });
                        alertDialog.setCancelable(false);
                        AlertDialog dialog = alertDialog.create();
                        dialog.setTitle("New Version Available");
                        // Title and message are set on the created dialog; the message text comes
                        // from UPDATE_MESSAGE.
                        dialog.setMessage(PreferenceUtils.getString(activity, AdSettings.UPDATE_MESSAGE));
                        dialog.show();
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Prompts only when the installed versionCode is below LATEST_VERSION_CODE, which is read with
     * default argument 0. Example: installed 5 and stored 7 gives 5 < 7, so a prompt appears; 7
     * and 7 gives none. SOFT_UPDATE is checked before FORCE_UPDATE.
     */
    public void showUpdatePrompt(String packageName) {


        try {
            if (activity != null) {
                AdHelper adHelper = new AdHelper(activity);
                if (!adHelper.isNetworkAvailable()) {
                    return;
                }
                if (getAppVersionCode() < PreferenceUtils.getInt2(activity, AdSettings.LATEST_VERSION_CODE, 0))
                {

                    // The soft prompt can be cancelled and has a Cancel button. Its flag is
                    // cleared right after show(), so it appears once each time SOFT_UPDATE is set
                    // to true.
                    if(PreferenceUtils.getBoolean2(activity,AdSettings.SOFT_UPDATE)){
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Store listing URL for the given package with a referrer
                                // parameter; the activity finishes after the view intent starts.
                                String url = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=" + packageName;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setCancelable(true);
                        AlertDialog dialog = builder.create();
                        dialog.setTitle("New Update Available");
                        dialog.setMessage(PreferenceUtils.getString(activity, AdSettings.UPDATE_MESSAGE));
                        dialog.show();
                        PreferenceUtils.putBoolean(activity,AdSettings.SOFT_UPDATE,false);

                    }else if (PreferenceUtils.getBoolean2(activity,AdSettings.FORCE_UPDATE)){
                        // The force prompt has no Cancel button, cannot be cancelled and its flag
                        // is never cleared, so it appears on every call while the installed
                        // version is behind.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String url = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=" + packageName;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.setTitle("New Update Available");
                        dialog.setMessage(PreferenceUtils.getString(activity, AdSettings.UPDATE_MESSAGE));
                        dialog.show();
                    }

                }
            }
        } catch (Exception e) {

            Log.e("=>>>>",""+e.getMessage());

        }

    }
    /**
     * Returns 0 when the activity is null or the package lookup throws. In showUpdatePrompt, 0
     * then prompts for any positive stored code: 0 < 7 is true.
     */
    public int getAppVersionCode(){
        int version=0;
        if (activity !=null){
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(activity.getPackageName(), 0);
                version = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * rateListener hears how the rate flow ends. rateDialog is kept in a field so the button
     * listeners can dismiss it.
     */
    public RateListener rateListener;
    public Dialog rateDialog;
    public void setAdListener(AdListener adListener){
        adCallback=adListener;
    }
    public void setRateListener(RateListener rateListener){
        this.rateListener=rateListener;
    }
    /**
     * Checks in this order: offline gives onRateUnavailable; IS_UPDATE set gives onUpdatePending;
     * RATE_ENABLED with a promo bitmap present opens the dialog for RATE_PACKAGE; anything else,
     * or an exception, gives onRateUnavailable.
     */
    public void showRateDialogIfNeeded(){
        try {
            AdHelper adHelper = new AdHelper(activity);
            if (!adHelper.isNetworkAvailable()) {
                if (rateListener!=null){
                    rateListener.onRateUnavailable();
                }
                return;
            }
            int isUpdate = PreferenceUtils.getBoolean2(activity, AdSettings.IS_UPDATE) ? 1:0;
            if (isUpdate==1){
                if (rateListener!=null){
                    rateListener.onUpdatePending();
                }
                return;
            }

            boolean isRate =PreferenceUtils.getBoolean2(activity,AdSettings.RATE_ENABLED);
            if (isRate){
                // The bitmap comes from the PromoImageTask started in init; until it is set, the
                // flow reports onRateUnavailable instead of showing the dialog without an image.
                if (PromoImageTask.bitmap !=null){
                    String packageName = PreferenceUtils.getString(activity, AdSettings.RATE_PACKAGE);
                    showRateUsDialog(packageName);
                }else {
                    if (rateListener!=null){
                        rateListener.onRateUnavailable();
                    }
                }
            }else{
                if (rateListener!=null){
                    rateListener.onRateUnavailable();
                }
            }

        }catch (Exception e){
            Log.e("=>>>>",""+e.getMessage());
            if (rateListener!=null){
                rateListener.onRateUnavailable();
            }
        }

    }

    /**
     * Builds a new dialog on each call and replaces rateDialog. initScreen is called before
     * scaleWidth(89.0F) and scaleHeight(46.0F) size the window.
     */
    public void showRateUsDialog(final String packageName) {



        try {
            AdSettings.initScreen(activity);
            rateDialog = new Dialog(activity, R.style.MyAlertDialogStyle);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.layout_rate_us);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = rateDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // AND with the complement clears only FLAG_BLUR_BEHIND and leaves the other window
            // flags as they were.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);

            rateDialog.getWindow().setLayout(AdSettings.scaleWidth(89.0F), AdSettings.scaleHeight(46.0F));


            RelativeLayout imageView = (RelativeLayout)rateDialog.findViewById(R.id.img_appinstall);
            TextView btnRateUs = (TextView) rateDialog.findViewById(R.id.btnRateUs);
            TextView btnExit = (TextView) rateDialog.findViewById(R.id.btnExit);
            if (PromoImageTask.bitmap!=null){
                BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), PromoImageTask.bitmap);
                // View.setBackground exists from API 16 (Jelly Bean), so older releases use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.setBackground(bitmapDrawable);
                } else {
                    imageView.setBackgroundDrawable(bitmapDrawable);
                }
            }

            btnRateUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before the store page opens and before the dialog is
                    // dismissed.
                    if (rateListener!=null){
                        rateListener.onRateClicked();
                    }
                    String url = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=" + packageName;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    rateDialog.dismiss();
                }
            });
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();

                }
            });


            // onRateDialogShown fires before show(); if show() throws, the catch below also
            // reports onRateUnavailable.
            if (rateListener!=null){
                rateListener.onRateDialogShown();
            }
            rateDialog.show();

        }catch (Exception e){
            if (rateListener!=null){
                rateListener.onRateUnavailable();
            }
        }

    }
    /**
     * A stored PRIMARY_NATIVE_ID or SECONDARY_NATIVE_ID replaces the matching argument.
     * NATIVE_TYPE (default argument 1): 1 uses NativeAdLoader with the secondary id first and
     * needs that id non-empty; 2 uses NativeAdHelper with the primary id first and needs the
     * primary id non-empty. Other values load nothing.
     */
    public void loadNativeAd(String primaryAdId,String secondaryAdId,RelativeLayout frameLayout){
        try {
            if (PreferenceUtils.getString(activity, AdSettings.PRIMARY_NATIVE_ID) != null)
                primaryAdId = PreferenceUtils.getString(activity, AdSettings.PRIMARY_NATIVE_ID);
            if (PreferenceUtils.getString(activity, AdSettings.SECONDARY_NATIVE_ID) != null)
                secondaryAdId = PreferenceUtils.getString(activity, AdSettings.SECONDARY_NATIVE_ID);
            int nativeType = PreferenceUtils.getInt2(activity, AdSettings.NATIVE_TYPE, 1);
            if (nativeType == 2) {

                if (activity != null && primaryAdId != null && primaryAdId.length() > 0) {
                    new NativeAdHelper(activity).loadAd(primaryAdId,secondaryAdId,frameLayout);
                }
            } else if (nativeType == 1) {

                if (activity != null && secondaryAdId != null && secondaryAdId.length() > 0) {
                    new NativeAdLoader(activity).loadAd(secondaryAdId,primaryAdId,frameLayout);
                }
            }
        }catch (Exception e){

        }


    }

    /**
     * Swaps in a new activity without running init again; ids, ad types and listeners stay as they
     * were.
     */
    public void onActivityAttached(Activity activity){
        this.activity = activity;
    }

    /**
     * Checks only network availability; ids, ad types and initialization are not considered.
     */
    public boolean canShowAds(Context context){
        return new AdHelper(context).isNetworkAvailable();
    }

}
